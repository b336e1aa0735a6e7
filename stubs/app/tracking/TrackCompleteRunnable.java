// Stand-in for TrackCompleteRunnable, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. It logs "dynamic_render_complete" on the tracker.
package app.tracking;

public class TrackCompleteRunnable implements Runnable {
    public final DynamicTracker tracker;

    public TrackCompleteRunnable(DynamicTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent("dynamic_render_complete");
    }
}
