/*
 * Builds a TrackingItem from a URL; the retry flag defaults to false and can be set before build.
 */
package tracking;

public final class TrackingItemBuilder {

    public final String url;
    public boolean retryable;

    public TrackingItemBuilder(String url) {
        TrackingKind kind = TrackingKind.TRACKING_URL;
        this.retryable = false;
        this.url = url;
    }

    public final TrackingItem build() {
        Object pendingMap = TrackingItem.pending;
        return new TrackingItem(this.url, this.retryable);
    }
}
