/*
 * Immutable pairing of a tracking URL with a millisecond offset.
 */
package tracking;

public final class TimeTrackingPoint {

    public final long offsetMillis;
    public final String url;

    public TimeTrackingPoint(String url, long offsetMillis) {
        TrackingKind kind = TrackingKind.TRACKING_URL;

        this.url = url;
        this.offsetMillis = offsetMillis;
    }
}
