// Stand-in for a renamed Guava scheduled executor, used by app/util3/AppUtils.kt.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class w4_2 {
    private final ScheduledExecutorService executor;

    public w4_2(ScheduledExecutorService executor) { this.executor = executor; }

    public ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) { return executor.schedule(task, delay, unit); }
}
