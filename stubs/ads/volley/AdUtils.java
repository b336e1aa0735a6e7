// Stand-in for ads.volley.AdUtils, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package ads.volley;

public class AdUtils {
    public static AdMobHandler handler;
    public String resolveName(android.content.Context context, String name) { return name; }
    public static Object failedTask(Object a0) { return null; }
    public static Object loadDeviceId(Object a0) { return null; }
}
