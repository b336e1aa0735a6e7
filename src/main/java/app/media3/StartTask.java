/*
 * Starts the backend media player when the player reports it can play and has a backend, notifies
 * each live callback, then sets state 206.
 */
package app.media3;

import app.callback.PlaybackCallback;
import app.video.ManagedVideoPlayer;

import java.lang.ref.WeakReference;

public final class StartTask implements Runnable
{
    public final VideoPlayer player;

    public StartTask(final ManagedVideoPlayer player)
    {
        this.player = player;
    }

    public final void run()
    {
        if (this.player.canPlay() && this.player.backend != null)
        {
            try
            {
                ((PlayerWrapper) this.player.backend).mediaPlayer.start();

                // Callbacks are told only after start() returns without throwing; an exception in
                // any callback ends the loop and skips the state change.
                for (WeakReference<PlaybackCallback> target : this.player.callbacks)
                {
                    if (target != null && target.get() != null)
                    {
                        target.get().onPlaybackStarted();
                    }
                }

                this.player.state = 206;
            } catch (Throwable throwable)
            {
                throwable.getMessage();
            }
        }
    }
}
