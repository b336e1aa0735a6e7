// Stand-in for PropertyUtils, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package platform;

public class PropertyUtils {
    public PropertyUtils() {}
    public static String getSystemProperty(String a0, String a1) { return a1; }
}
