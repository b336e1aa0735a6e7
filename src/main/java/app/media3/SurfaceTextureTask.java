/*
 * Calls ensureBackend, then sends the surface texture to the player's handler as the object of
 * message 111; ensureBackend runs even when the handler is null and nothing is sent.
 */
package app.media3;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import app.video.ManagedVideoPlayer;

public final class SurfaceTextureTask implements Runnable
{
    public final VideoPlayer player;
    public final SurfaceTexture surfaceTexture;

    public SurfaceTextureTask(final ManagedVideoPlayer player, final SurfaceTexture surfaceTexture)
    {
        this.player = player;
        this.surfaceTexture = surfaceTexture;
    }

    public final void run()
    {
        this.player.ensureBackend();
        final Handler handler = this.player.handler;
        if (handler != null)
        {
            handler.obtainMessage(111, this.surfaceTexture).sendToTarget();
        }
    }
}
