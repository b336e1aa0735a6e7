// Stand-in for TrackingSession, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.tracking;

public class TrackingSession extends app.tracking.GeckoTrackingSession {
    public TrackingSession() {}
    public boolean isIconOnly() { return false; }
}
