/*
 * Calls ensureBackend, then sends the surface holder to the player's handler as the object of
 * message 110; ensureBackend runs even when no handler exists to receive the message.
 */
package app.media3;

import android.os.Handler;
import android.view.SurfaceHolder;

import app.video.ManagedVideoPlayer;

public final class SurfaceHolderTask implements Runnable
{
    public final VideoPlayer player;
    public final SurfaceHolder holder;

    public SurfaceHolderTask(final ManagedVideoPlayer player, final SurfaceHolder holder)
    {
        this.player = player;
        this.holder = holder;
    }

    public final void run()
    {
        this.player.ensureBackend();
        final Handler handler = this.player.handler;
        if (handler != null)
        {
            handler.obtainMessage(110, this.holder).sendToTarget();
        }
    }
}
