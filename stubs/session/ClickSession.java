// Stand-in for ClickSession, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package session;

public class ClickSession implements session.TrackingSession {
    public int clickSource;
    public boolean userClicked;
    public session.TrackingData trackingData;
    public ClickSession() {}
}
