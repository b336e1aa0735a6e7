// Stand-in for AppUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package format;

public class AppUtils {
    public AppUtils() {}
    public static String lenientFormat(String a0, Object a1, Integer a2) { return null; }
    public static String lenientFormat(String a0, String a1, Integer a2, Integer a3) { return null; }
}
