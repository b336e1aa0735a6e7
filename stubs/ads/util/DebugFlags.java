// Stand-in for DebugFlags, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package ads.util;

public class DebugFlags {
    public static java.util.concurrent.atomic.AtomicBoolean initialized;
    public static java.util.concurrent.atomic.AtomicBoolean debug;
    public static java.util.concurrent.atomic.AtomicBoolean enabled;
    public DebugFlags() {}
    public static android.os.Handler mainHandler() { return new android.os.Handler(android.os.Looper.getMainLooper()); }
    public static android.os.Handler getHandler() { return new android.os.Handler(android.os.Looper.getMainLooper()); }
}
