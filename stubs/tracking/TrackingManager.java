// Stand-in for TrackingManager, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package tracking;

public class TrackingManager {
    public Object extras;
    public TrackingManager() {}
    public static tracking.TrackingManager getInstance() { return new tracking.TrackingManager(); }
    public void onDeeplinkOpened(model.TrackingSession a0, String a1) {}
}
