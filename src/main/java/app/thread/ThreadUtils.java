/*
 * isMainThread compares the calling thread with the main Looper's thread, so any thread can call
 * it.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;

public abstract class ThreadUtils {

    static {
        new Handler(Looper.getMainLooper());
        Charset.forName("UTF-8");
    }


    public static boolean isMainThread() {
        Looper looper = Looper.getMainLooper();
        return looper.getThread() == Thread.currentThread();
    }

}
