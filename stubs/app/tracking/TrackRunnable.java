// Stand-in for TrackRunnable, a Pangle (ByteDance) ad SDK internal (renamed): logs a finished dynamic render on
// its tracker; no ad, report or tracking request reaches a network.
package app.tracking;

public class TrackRunnable implements Runnable {
    public final TrackEvent tracker;

    public TrackRunnable(TrackEvent tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent("render_success");
    }
}
