package tracking;

/**
 * Pairs a tracking URL with a float offset.
 */
public final class PercentTrackingPoint {

    public final float offset;
    public final String url;

    public PercentTrackingPoint(String str, float offset) {
        TrackingKind kind = TrackingKind.TRACKING_URL;

        this.url = str;
        this.offset = offset;

    }
}
