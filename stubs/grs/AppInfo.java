// Stand-in for grs.AppInfo, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package grs;

public class AppInfo {
    public String getCacheKey(Object a0) { return null; }
    public int getConfigHash() { return 0; }
    public int instanceId;
    public static Object toKey(Object a0) { return null; }
    public Object loadFlags;
}
