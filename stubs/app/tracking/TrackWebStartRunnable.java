// Stand-in for TrackWebStartRunnable, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. It logs "webview_render_start" on the tracker.
package app.tracking;

public class TrackWebStartRunnable implements Runnable {
    public final DynamicTracker tracker;

    public TrackWebStartRunnable(DynamicTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent("webview_render_start");
    }
}
