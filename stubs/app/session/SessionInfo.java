// Stand-in for app.session.SessionInfo, the ad session of the Pangle (ByteDance) ad SDK (renamed): its state and status holder; only the members the bundled code calls.
package app.session;

public class SessionInfo extends TrackingSession {
    public boolean isActive;
    public int state;
    public app.status.StatusHolder statusHolder;
}
