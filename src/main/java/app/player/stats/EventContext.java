/*
 * Groups a tracked session, a session id, optional extra JSON and the JsonFiller for its stats
 * into one event. Only extras and reported can change after construction.
 */
package app.player.stats;

import app.session.TrackingSession;

import org.json.JSONObject;

public final class EventContext {

    public final TrackingSession mediaItem;
    public final String sessionId;
    public JSONObject extras;
    public final JsonFiller statsWriter;
    public boolean reported = false;

    public EventContext(final TrackingSession mediaItem, final String sessionId,
                        final JSONObject extras, final JsonFiller statsWriter) {
        this.mediaItem = mediaItem;
        this.sessionId = sessionId;
        this.extras = extras;
        this.statsWriter = statsWriter;
    }
}
