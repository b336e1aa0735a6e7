/*
 * Applies a paused flag to the playback callback's media events on the main thread.
 */
package app.playback2;

import app.playback.control.BaseMediaEvents;
import app.playback.control.PlaybackCallback;
import app.playback.control.PlayerCommand;
import app.thread.ThreadUtils;
import app.util3.AppUtils;

public final class PauseTask implements Runnable {
    private final VideoPlayerImpl holder;
    private final boolean flag;

    public PauseTask(VideoPlayerImpl videoPlayerImpl, boolean z) {
        this.holder = videoPlayerImpl;
        this.flag = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PlaybackCallback playbackCallback = this.holder.playbackCallback;
        boolean z = this.flag;
        // Already on the main thread: the flag is set directly, and a null mediaEvents or a thrown
        // error simply ends the run.
        if (ThreadUtils.isMainThread()) {
            BaseMediaEvents baseMediaEvents = playbackCallback.mediaEvents;
            if (baseMediaEvents != null) {
                try {
                    baseMediaEvents.setPaused(z);
                    return;
                } catch (Throwable unused) {
                    return;
                }
            }
            return;
        }
        // Off the main thread, the callback and flag go to a PlayerCommand posted to the main
        // handler.
        AppUtils.getMainHandler().post(new PlayerCommand(playbackCallback, z));
    }
}
