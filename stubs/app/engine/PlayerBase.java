// Stand-in for PlayerBase, the Pangle (ByteDance) ad SDK's video player as its seek bar listener names it (renamed): the same player as
// app.player.PlayerBase, with the post the listener calls.
package app.engine;

public class PlayerBase extends app.player.PlayerBase {
    // Runs the task on the player's handler; a player without one drops it.
    public void post(Runnable task) {
        if (handler != null) handler.post(task);
    }
}
