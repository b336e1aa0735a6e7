// Stand-in for OpenTracker, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tracking;

public class OpenTracker {
    public Object params;
    public OpenTracker() {}
    public static tracking.OpenTracker getInstance() { return new tracking.OpenTracker(); }
    public void track(model.TrackingSession a0, String a1) {}
}
