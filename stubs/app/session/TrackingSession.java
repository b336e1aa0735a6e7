// Stand-in for TrackingSession, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.session;

public class TrackingSession {
    public TrackingSession() {}
    public boolean snapshot() { return false; }
    public static boolean isValid(TrackingSession session) { return session != null; }
}
