/*
 * Pauses the backend's media player, then marks the player as state 207 and not playing.
 */
package app.media3;

public final class PauseTask implements Runnable
{
    public final VideoPlayer player;

    public PauseTask(final VideoPlayer player)
    {
        this.player = player;
    }

    /*
     * this method will pause the current backend.
     */

    public final void run()
    {
        // The state fields are assigned after pause(), so if the cast or the pause throws they
        // stay unchanged.
        try
        {
            ((PlayerWrapper) this.player.backend).mediaPlayer.pause();
            this.player.state = 207;
            this.player.playing = false;
        }
        catch (Throwable ignored)
        {
        }
    }
}
