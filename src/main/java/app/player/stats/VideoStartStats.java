/*
 * Startup statistics written by fillJson. autoPlay goes out as the integer is_auto_play, not as a
 * JSON boolean; a null target is ignored.
 */
package app.player.stats;

import org.json.JSONObject;

public final class VideoStartStats implements JsonFiller {
    public long startDuration;
    public long cacheSize;
    public int autoPlay;

    @Override
    public final void fillJson(final JSONObject root) {
        if (root == null) return;
        try {
            root.put("video_start_duration", startDuration);
            root.put("video_cache_size", cacheSize);
            root.put("is_auto_play", autoPlay);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
