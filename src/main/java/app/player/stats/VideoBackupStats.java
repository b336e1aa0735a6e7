/*
 * Writes backup-related playback figures into a JSONObject under snake_case keys. A null target is
 * skipped and put errors are ignored.
 */
package app.player.stats;

import org.json.JSONObject;

public final class VideoBackupStats implements JsonFiller {
    public long totalDuration;
    public long buffersTime;
    public int videoBackup;

    @Override
    public final void fillJson(final JSONObject root) {
        if (root == null) return;
        try {
            root.put("total_duration", totalDuration);
            root.put("buffers_time", buffersTime);
            root.put("video_backup", videoBackup);
        } catch (Throwable e) {
            e.getMessage();
        }
    }
}
