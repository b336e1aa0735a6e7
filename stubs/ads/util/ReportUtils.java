// Stand-in for ReportUtils, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class ReportUtils {
    public static loader.StringSet stringSet;
    public static reporting.ReportClient client;
    public ReportUtils() {}
    public static void report(String key, String value) {}
    /** The SDK keeps no settings store here: no value is stored under any key. */
    public static String readValue(long maxAgeMs, String key) { return null; }
}
