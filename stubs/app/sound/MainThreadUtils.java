// Stand-in for app.sound.MainThreadUtils, AppLovin's SDK utilities (shrunk copy): runs work on the main thread; only the members the bundled code calls.
package app.sound;

public class MainThreadUtils {
    public static void runOnUiThread(Runnable runnable, boolean delayed) { new android.os.Handler(android.os.Looper.getMainLooper()).post(runnable); }
}
