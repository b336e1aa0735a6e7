/*
 * Kinds of tracking entry: a plain tracking URL and a quartile event.
 */
package tracking;

public enum TrackingKind {
    TRACKING_URL,
    QUARTILE_EVENT
}
