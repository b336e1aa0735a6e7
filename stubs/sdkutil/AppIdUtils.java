// Stand-in for AppIdUtils, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package sdkutil;

public class AppIdUtils {
    public AppIdUtils() {}
    public static String getAppId(android.content.Context a0) { return null; }
    public static boolean isSupported(android.content.Context a0) { return false; }
}
