/*
 * Posts the empty message 101 to the player's handler when run, and does nothing if the handler is
 * null.
 */
package app.media3;

import android.os.Handler;

import app.video.ManagedVideoPlayer;

public final class PreparedMessageTask implements Runnable
{
    public final VideoPlayer player;

    public PreparedMessageTask(final ManagedVideoPlayer player)
    {
        this.player = player;
    }

    public final void run()
    {
        final Handler handler = this.player.handler;
        if(handler != null)
        {
            handler.sendEmptyMessage(101);
        }
    }
}
