// Stand-in for app.session.SessionDetail, the ad session's details (renamed by the shrinker) that
// app/tracking/AdEventRecord copies: source type, placement type and scene (-1 when not known).
package app.session;

public class SessionDetail extends TrackingSession {
    public int sourceType = -1;
    public int placementType = -1;
    public int scene = -1;
}
