// Stand-in for ThreadConfig, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.util;

public class ThreadConfig {
    public ThreadConfig() {}
    /** The app builds no custom log pool: the bundled code takes the default executor. */
    public static threadpool.MonitoredThreadPool pool;
    public static boolean useCustomPool() { return pool != null; }
    public static java.util.concurrent.ThreadPoolExecutor getCustomExecutor() { return app.threads.ExecutorHolder.getDefault(); }
    public static void post(Runnable r, int priority) { app.threads.ExecutorHolder.getDefault().execute(r); }
    public static boolean isEnabled() { return false; }
    public static java.util.concurrent.Executor getIoExecutor() { return null; }
    public static void submit(Object a0, int a1) {}
    private static android.os.Handler main;
    private static synchronized android.os.Handler main() { if (main == null) main = new android.os.Handler(android.os.Looper.getMainLooper()); return main; }
    public static void postDelayed(Runnable r, long delayMillis) { main().postDelayed(r, delayMillis); }
    public static void post(Runnable r) { main().post(r); }
    /** Hands a render task to the main thread (the timeout controller registers its render this way). */
    public static void register(Runnable r) { if (r != null) main().post(r); }
    public static void removeCallbacks(Runnable r) { if (r != null) main().removeCallbacks(r); }
    public static void execute(Runnable r) { android.os.AsyncTask.THREAD_POOL_EXECUTOR.execute(r); }
    /** The SDK's monitored pool; the app builds none, so the bundled code falls back to its own threads. */
    public static threadpool.MonitoredThreadPool threadPool;
    /** Whether the host gave a monitored pool: the app builds none. */
    public static boolean isMonitored() { return pool != null; }
    public static boolean needsRebuild(threadpool.MonitoredThreadPool p) { return p == null || p.isShutdown(); }
    public static threadpool.MonitoredThreadPool createPool(String name, threadpool.MonitoredThreadPool old) { return old; }
}
