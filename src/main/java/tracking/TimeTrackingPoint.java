package tracking;

/**
 * Pairs a tracking URL with an offset in milliseconds.
 */
public final class TimeTrackingPoint {

    public final long offsetMillis;
    public final String url;

    public TimeTrackingPoint(String str, long j) {
        TrackingKind kind = TrackingKind.TRACKING_URL;

        this.url = str;
        this.offsetMillis = j;
    }
}
