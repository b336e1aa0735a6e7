/*
 * Posts message 106 to the player's handler with the captured position as its object; the long is
 * autoboxed to a Long because obtainMessage takes an Object.
 */
package app.media3;

import android.os.Handler;

import app.video.ManagedVideoPlayer;

public final class PositionMessageTask implements Runnable
{
    public final VideoPlayer player;
    public final long position;

    public PositionMessageTask(final ManagedVideoPlayer player, final long position)
    {
        this.player = player;
        this.position = position;
    }

    public final void run()
    {
        final Handler handler = this.player.handler;
        if(handler != null)
        {
            handler.obtainMessage(106, this.position).sendToTarget();
        }
    }
}
