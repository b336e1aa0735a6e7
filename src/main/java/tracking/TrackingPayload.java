/*
 * Immutable data carried with a tracking request: a type string, the session it belongs to, and a
 * progress value.
 */
package tracking;

import app.session.TrackingSession;

public final class TrackingPayload {

    public final String type;
    public final TrackingSession request;
    public final float progress;

    public TrackingPayload(String type, TrackingSession request, float progress) {
        this.type = type;
        this.request = request;
        this.progress = progress;
    }

    /**
     * A progress of -1 means none; TrackingResultEvent leaves out any negative progress.
     */
    public TrackingPayload(TrackingSession request, String type) {
        this(type, request, -1.0f);
    }

}
