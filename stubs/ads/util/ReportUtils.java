// Stand-in for ReportUtils, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class ReportUtils {
    public static loader.StringSet stringSet;
    public static reporting.ReportClient client;
    public ReportUtils() {}
    public static void report(String key, String value) {}
}
