/*
 * Holds one cached analytics event as a CacheEntry: an id, a JSON payload, and its priority,
 * state, type, channel and generation time. The payload can be set directly or built from an
 * EventSource on the first getEvent call. toJsonString packs the id, payload and metadata into one
 * JSON string for storage.
 */
package app.event;

import android.text.TextUtils;

import app.tracking.TrackingSource;

import eventcache.CacheEntry;

import org.json.JSONObject;

public final class AnalyticsEvent implements CacheEntry {
    public String localId;
    public JSONObject event;
    public byte priority;
    public byte state;
    public int channel;
    public byte type;
    public String generatedTime;
    public EventSource source;

    public AnalyticsEvent() {
    }

    public AnalyticsEvent(String localId, JSONObject event) {
        this.localId = localId;
        this.event = event;
    }

    @Override
    public final String getLocalId() {
        return this.localId;
    }

    @Override
    public final synchronized JSONObject getEvent() {
        if (this.event == null && this.source != null) {
            this.event = ((TrackingSource) source).toJson();
        }
        return this.event;
    }

    @Override
    public final byte getPriority() {
        return this.priority;
    }

    @Override
    public final byte getState() {
        return this.state;
    }

    @Override
    public final EventSource getSource() {
        return this.source;
    }

    @Override
    public final byte getType() {
        return this.type;
    }

    @Override
    public final int getChannel() {
        return this.channel;
    }

    @Override
    public final void setTimestamp(long timestamp) {
    }

    @Override
    public final String toJsonString() {
        // Returns null when localId is null or empty. Any failure while filling is swallowed, and
        // whatever was put so far is still serialized. org.json drops keys whose value is null, so
        // a missing genTime or payload is simply absent from the output.
        String jsonString = null;
        if (!TextUtils.isEmpty(localId)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("localId", localId);
                jsonObject.put("event", getEvent());
                jsonObject.put("genTime", generatedTime);
                jsonObject.put("priority", this.priority);
                jsonObject.put("type", this.type);
                jsonObject.put("channel", this.channel);
            } catch (Throwable ignored) {
            }
            jsonString = jsonObject.toString();
        }
        return jsonString;
    }
}
