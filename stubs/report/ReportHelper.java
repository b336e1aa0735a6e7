// Stand-in for ReportHelper, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package report;

public class ReportHelper {
    public ReportHelper() {}
    public static String formatVersion(String a0) { return a0; }
    public static void getInstance() {}
    public static void report(android.content.Context a0, String a1, java.util.HashMap a2) {}
}
