// Stand-in for monitor.InitHandlerHolder, a Pangle (ByteDance) ad SDK internal (renamed): the SDK's init thread and handler, the cached bus-monitor switch; only the members the bundled code calls.
package monitor;

public class InitHandlerHolder {
    public static android.os.HandlerThread initHandlerThread;
    public static android.os.Handler initHandler;
    public static Boolean isMilaViaEnabled;
}
