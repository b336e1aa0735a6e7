/*
 * Gives a FutureTask a priority and a name so the pool can time it; running this task runs the
 * future, which holds the result or the exception for the caller.
 */
package threadpool;

import java.util.concurrent.RunnableFuture;

public final class PriorityFutureTask extends PriorityTask {
    public final RunnableFuture future;

    public PriorityFutureTask(int priority, String name, RunnableFuture future) {
        super(priority, name);
        this.future = future;
    }

    public final void run() {
        this.future.run();
    }
}
