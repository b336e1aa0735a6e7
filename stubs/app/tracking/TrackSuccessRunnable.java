// Stand-in for TrackSuccessRunnable, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. It logs the named event on the tracker.
package app.tracking;

public class TrackSuccessRunnable implements Runnable {
    public final DynamicTracker tracker;
    public final String event;

    public TrackSuccessRunnable(DynamicTracker tracker, String event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent(event);
    }
}
