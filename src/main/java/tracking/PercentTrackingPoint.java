/*
 * Immutable pairing of a tracking URL with a float offset.
 */
package tracking;

public final class PercentTrackingPoint {

    public final float offset;
    public final String url;

    public PercentTrackingPoint(String url, float offset) {
        TrackingKind kind = TrackingKind.TRACKING_URL;

        this.url = url;
        this.offset = offset;

    }
}
