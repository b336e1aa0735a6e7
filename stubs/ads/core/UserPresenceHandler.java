// Stand-in for ads.core.UserPresenceHandler, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.core;

public class UserPresenceHandler {
    public static Object onUserPresent(Object a0) { return null; }
    public static Object onScreenOff(Object a0) { return null; }
}
