/*
 * Copies the looping flag fixed at construction onto the player's current backend when run; if the
 * player has no backend yet, the flag is dropped.
 */
package app.media3;

public final class LoopingTask implements Runnable
{
    public final boolean looping;
    public final VideoPlayer player;

    public LoopingTask(final VideoPlayer player, final boolean looping)
    {
        this.player = player;
        this.looping = looping;
    }

    public final void run()
    {
        if (this.player.backend != null)
        {
            ((PlayerBase) this.player.backend).looping = this.looping;
        }
    }
}
