// Stand-in for app.timeout.TimeoutScheduler, a Pangle (ByteDance) ad SDK internal (renamed): the handler its load timeouts run on; only the members the bundled code calls.
package app.timeout;

public class TimeoutScheduler {
    private static android.os.Handler handler;
    public static synchronized android.os.Handler getHandler() { if (handler == null) handler = new android.os.Handler(android.os.Looper.getMainLooper()); return handler; }
}
