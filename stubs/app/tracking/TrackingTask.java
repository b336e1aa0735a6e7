// Stand-in for TrackingTask, a Pangle (ByteDance) ad SDK internal (renamed) of its web render layer; no ad, report or tracking request reaches a network; only the members the bundled code calls. It marks the session's web render as shown, on the object only.
package app.tracking;

public class TrackingTask implements Runnable {
    public final TrackingSession session;
    public boolean done;

    public TrackingTask(TrackingSession session) {
        this.session = session;
    }

    @Override
    public void run() {
        done = true;
    }
}
