/*
 * Marker interface over a raw Callable; it declares no methods.
 */
package app.queue;

import java.util.concurrent.Callable;

public interface CallableQueue extends Callable {
}
