// Stand-in for F9.AdIntentLauncher, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
// No ad is loaded, so an ad request carries no click or tracking parameters.
package F9;
import java.util.HashMap;
import java.util.Map;
public class AdIntentLauncher {
    public static Map buildClickParams(Object a0) { return new HashMap(); }
    public static Map buildTrackingParams(Object a0) { return new HashMap(); }
}
