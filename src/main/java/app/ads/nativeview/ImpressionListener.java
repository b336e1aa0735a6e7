/*
 * Merges three listener interfaces into one type, adding no members, so one object can serve as
 * the impression listener.
 */
package app.ads.nativeview;

public interface ImpressionListener extends listeners.AdListener, listeners.AdViewListener, listeners.AdRevenueListener {}
