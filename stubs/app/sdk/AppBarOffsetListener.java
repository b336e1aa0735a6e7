// Stand-in for app.sdk.AppBarOffsetListener, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.sdk;

public interface AppBarOffsetListener {
    public static Object type = null;
    public static Object subType = null;
    public static Object payload = null;
    public static Runnable sendTask = null;
}
