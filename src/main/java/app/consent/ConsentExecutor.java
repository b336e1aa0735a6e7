/*
 * A single-thread Executor for consent work whose one pool thread exits after 30 seconds idle and
 * is recreated on demand by ConsentThreadFactory. That factory records each new thread in
 * workerRef. execute compares the caller against that reference, so work submitted from the worker
 * runs at once instead of queueing.
 */
package app.consent;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {
    public final ThreadPoolExecutor pool;
    /**
     * Next worker number, starting at 1, read and incremented by the thread factory.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Latest worker thread created for this pool; weak so an exited idle thread can be collected.
     */
    public WeakReference workerRef = new WeakReference((Object) null);

    public ConsentExecutor() {
        ConsentThreadFactory factory = new ConsentThreadFactory(this);
        this.pool = new ThreadPoolExecutor(
                1, 1,
                30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue(),
                factory);
        // Lets the only thread die when idle; the next task makes the factory create a new one and
        // replace workerRef.
        this.pool.allowCoreThreadTimeOut(true);
    }

    @Override
    public final void execute(Runnable command) {
        // Already on the worker thread: run inline instead of queueing
        if (Thread.currentThread() == this.workerRef.get()) {
            // Runs synchronously, so a task submitted from the worker completes before execute
            // returns rather than after everything already queued.
            command.run();
        } else {
            this.pool.execute(command);
        }
    }
}
