/*
 * Buffering statistics that fillJson writes as buffers_time, buffers_count and total_duration. A
 * null target is ignored and errors from put are dropped.
 */
package app.player.stats;

import org.json.JSONObject;

public final class BufferStats implements JsonFiller {
    public long totalDuration;
    public long buffersTime;
    public int bufferCount;

    @Override
    public final void fillJson(final JSONObject root) {
        if (root == null) return;
        try {
            root.put("buffers_time", buffersTime);
            root.put("buffers_count", bufferCount);
            root.put("total_duration", totalDuration);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
