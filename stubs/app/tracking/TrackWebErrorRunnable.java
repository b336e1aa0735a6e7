// Stand-in for TrackWebErrorRunnable, a Pangle (ByteDance) ad SDK internal (renamed) of its web render layer; no ad, report or tracking request reaches a network; only the members the bundled code calls. It logs the web render error on the tracker.
package app.tracking;

public class TrackWebErrorRunnable implements Runnable {
    public final DynamicTracker tracker;
    public final int errorCode;
    public final String message;

    public TrackWebErrorRunnable(DynamicTracker tracker, int errorCode, String message) {
        this.tracker = tracker;
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public void run() {
        if (tracker != null) tracker.logEvent("webview_render_error:" + errorCode);
    }
}
