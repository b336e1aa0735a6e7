// Stand-in for ClickTracker, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.tracking;

public class ClickTracker {
    public Object extraParams;
    public ClickTracker() {}
    public static app.tracking.ClickTracker getInstance() { return new app.tracking.ClickTracker(); }
    public void onOpened(session.TrackingSession a0, String a1) {}
}
