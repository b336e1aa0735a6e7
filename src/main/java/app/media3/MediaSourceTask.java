/*
 * Calls ensureBackend on the player, then sends the playback view to the player's handler as the
 * object of message 107. ensureBackend runs even when the handler is null and nothing is sent.
 */
package app.media3;

import android.os.Handler;

import app.playback2.PlaybackView;
import app.video.ManagedVideoPlayer;
import app.view.BaseView;

public final class MediaSourceTask implements Runnable
{
    public final VideoPlayer player;
    public final BaseView source;

    public MediaSourceTask(final ManagedVideoPlayer player, final PlaybackView source)
    {
        this.player = player;
        this.source = source;
    }

    public final void run()
    {
        this.player.ensureBackend();
        final Handler handler = this.player.handler;
        if (handler != null)
        {
            handler.obtainMessage(107, this.source).sendToTarget();
        }
    }
}
