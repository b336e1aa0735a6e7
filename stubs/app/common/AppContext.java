// Stand-in for renamed kotlinx-coroutines and BouncyCastle helpers (the context's delay, a byte-array clone), used by app/util3/AppUtils.kt.
package app.common;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.CoroutineContext;

public final class AppContext {
    private static final Delay DEFAULT_DELAY = new Delay();

    /** A copy of the array, or null. */
    public static byte[] cloneBytes(byte[] bytes) { return bytes == null ? null : bytes.clone(); }

    /** The delay that schedules timeouts for the context. */
    public static Delay delayOf(CoroutineContext context) { return DEFAULT_DELAY; }

    /** Runs blocks after a delay on one shared scheduler thread. */
    public static final class Delay {
        private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "timeout");
            t.setDaemon(true);
            return t;
        });

        public java.util.concurrent.Future<?> scheduleTimeout(long timeMillis, Runnable block, CoroutineContext context) {
            return scheduler.schedule(block, timeMillis, TimeUnit.MILLISECONDS);
        }
    }
}
