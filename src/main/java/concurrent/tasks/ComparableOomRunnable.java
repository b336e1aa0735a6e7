/*
 * Wraps a Runnable so it can be ordered in a priority queue and survive memory exhaustion.
 * Comparison goes to the wrapped task when it is a PriorityRunnable, and an OutOfMemoryError
 * during run calls the fallback instead of propagating.
 */
package concurrent.tasks;

import concurrent.priority.PriorityRunnable;

/**
 * Delegoiva vertailtava runnable out of memory error -suojauksella.
 */
public final class ComparableOomRunnable implements ComparableRunnable {

    public final Runnable runnable;
    public final Runnable fallback;

    public ComparableOomRunnable(Runnable runnable, Runnable fallback) {
        super();
        this.runnable = runnable;
        this.fallback = fallback;
    }

    @Override
    public final int compareTo(Object other) {
        int result;
        final Runnable runnable = this.runnable;
        if (runnable instanceof PriorityRunnable) {
            result = ((PriorityRunnable) runnable).compareTo(other);
        } else {
            // A wrapped task that is not a PriorityRunnable compares as 0 with everything, so it
            // gets no ordering.
            result = 0;
        }
        return result;
    }

    @Override
    public final void run() {
        int counter = TaskInfo.counter;
        Runnable runnable = this.runnable;

        try {
            runnable.run();
        } catch (OutOfMemoryError e) {
            fallback.run();
        }
    }
}
