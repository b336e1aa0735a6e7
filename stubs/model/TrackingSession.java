// Stand-in for TrackingSession, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package model;

public class TrackingSession {
    public TrackingSession() {}
    public boolean isDspAd() { return false; }
}
