/*
 * A mutable holder for an enabled flag, which may be null, and retry counts.
 */
package ads.core;

public final class StatusHolder{public Boolean enabled;public int retryCount;public int maxRetries;}
