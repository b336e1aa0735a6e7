// Stand-in for app.session.TrackingUtils, the ad SDK's session checks (renamed by the shrinker). No ad is ever loaded
// here, so no session holds a playable ad.
package app.session;

public final class TrackingUtils {
    public static boolean isPlayable(Object session) {
        return false;
    }
}
