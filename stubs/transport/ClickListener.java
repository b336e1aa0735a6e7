// Stand-in for ClickListener, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package transport;

public class ClickListener implements android.os.Handler.Callback {
    public static Object lock = new Object();
    public static transport.ClickListener instance = new transport.ClickListener();
    public static android.os.Handler handler;
    public ClickListener() {}
    public boolean handleMessage(android.os.Message a0) { return false; }
}
