// Stand-in for TrackErrorRunnable, a Pangle (ByteDance) ad SDK internal (renamed) of its dynamic/web render tracking; no ad, report or tracking request reaches a network; only the members the bundled code calls. It logs the named event with its error code on the tracker.
package app.tracking;

public class TrackErrorRunnable implements Runnable {
    public final DynamicTracker tracker;
    public final int errorCode;
    public final String event;

    public TrackErrorRunnable(DynamicTracker tracker, int errorCode, String event) {
        this.tracker = tracker;
        this.errorCode = errorCode;
        this.event = event;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent(event + ":" + errorCode);
    }
}
