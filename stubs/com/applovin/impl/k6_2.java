// Stand-in for com.applovin.impl.k6_2, an internal of a bundled ad SDK (renamed) that no served package holds:
// a one-shot timer on the main thread (an ad's expiry).
package com.applovin.impl;

import ads.core.SdkCore;

import android.os.Handler;
import android.os.Looper;

public class k6_2 {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Runnable task;

    private k6_2(Runnable task) {
        this.task = task;
    }

    /** Runs the task after delayMillis. */
    public static k6_2 A(long delayMillis, SdkCore sdk, Runnable task) {
        k6_2 timer = new k6_2(task);
        MAIN.postDelayed(task, delayMillis);
        return timer;
    }

    /** Cancels the timer. */
    public void B() {
        MAIN.removeCallbacks(task);
    }
}
