// Stand-in for PlayerCommand, the main-thread pause/resume hand-over of the Pangle SDK's video player (renamed); no tracking reaches a network.
package app.playback.control;

public class PlayerCommand implements Runnable {
    public final PlaybackCallback callback;
    public final boolean paused;

    public PlayerCommand(PlaybackCallback callback, boolean paused) {
        this.callback = callback;
        this.paused = paused;
    }

    @Override
    public void run() {
        BaseMediaEvents events = callback.mediaEvents;
        if (events != null) events.setPaused(paused);
    }
}
