/*
 * Writes buffering time and total duration into a JSONObject. A null target is ignored and put
 * failures are swallowed.
 */
package app.player.stats;

import org.json.JSONObject;

public final class BufferTimeStats implements JsonFiller {
    public long buffersTime;
    public long totalDuration;

    @Override
    public final void fillJson(final JSONObject root) {
        if (root == null) return;
        try {
            root.put("buffers_time", buffersTime);
            root.put("total_duration", totalDuration);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
