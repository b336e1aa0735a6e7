// Stand-in for F9.AdIntentLauncher, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package F9;
import java.util.Map;

public class AdIntentLauncher {
    public static Object buildClickParams(Object a0) { return null; }
    public static Map buildTrackingParams(Object a0) { return null; }
}
