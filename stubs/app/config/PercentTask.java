// Stand-in for app.config.PercentTask, a Pangle (ByteDance) ad SDK internal (renamed): one 30%-played event, kept on the object and sent nowhere; only the members the bundled code calls.
package app.config;

public class PercentTask implements Runnable {
    public final PercentTracker tracker;
    public final app.session.TrackingSession session;
    public boolean done;
    public PercentTask(PercentTracker tracker, app.session.TrackingSession session) { this.tracker = tracker; this.session = session; }
    @Override public void run() { done = true; }
}
