/*
 * Returns the player's handler to the shared HandlerPoolHolder pool and clears the field, but only
 * when a handler with a looper exists.
 */
package app.media3;

import thread.pool.HandlerPoolHolder;

public final class ReleaseHandlerTask implements Runnable
{
    public final VideoPlayer player;

    public ReleaseHandlerTask(final VideoPlayer player)
    {
        this.player = player;
    }

    public final void run()
    {
        if(this.player.handler != null && this.player.handler.getLooper() != null)
        {
            try
            {
                HandlerPoolHolder.pool.release(this.player.handler);
                // The field is cleared after release, so if release throws the player keeps its
                // handler.
                this.player.handler = null;
            }
            catch (Throwable ignored){}
        }

    }
}
