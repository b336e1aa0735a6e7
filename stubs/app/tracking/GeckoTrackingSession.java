// Stand-in for GeckoTrackingSession, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package app.tracking;

public class GeckoTrackingSession {
    public int type;
    public Object downloadUrl;
    public Object channelName;
    public GeckoTrackingSession() {}
}
