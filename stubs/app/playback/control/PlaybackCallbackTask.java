// Stand-in for app.playback.control.PlaybackCallbackTask, a VAST / IAB Open Measurement internal of the Pangle SDK's video player (renamed): the start event on the main thread; only the members the bundled code calls.
package app.playback.control;

public class PlaybackCallbackTask implements Runnable {
    public final PlaybackCallback callback;
    public PlaybackCallbackTask(PlaybackCallback callback) { this.callback = callback; }
    @Override public void run() { BaseMediaEvents events = callback.mediaEvents; if (events != null) events.dispatch(3); }
}
