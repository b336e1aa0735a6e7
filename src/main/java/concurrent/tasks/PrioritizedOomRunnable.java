/*
 * Runs a wrapped task under a priority and switches to the fallback runnable on OutOfMemoryError.
 * The wrapped task must itself be a PriorityRunnable, because getPriority casts it and throws
 * ClassCastException otherwise.
 */
package concurrent.tasks;

import app.click.ClickHelper;

import concurrent.priority.PriorityRunnable;

/**
 * Delegoiva prioriteetillinen runnable out of memory error -suojauksella.
 */
public final class PrioritizedOomRunnable extends PriorityRunnable {

    public final Runnable runnable;
    public final Runnable fallback;

    public PrioritizedOomRunnable(Runnable runnable, Runnable fallback) {
        super();
        this.runnable = runnable;
        this.fallback = fallback;
    }

    @Override
    public final int getPriority() {
        return ((PriorityRunnable) runnable).getPriority();
    }

    @Override
    public final int compareTo(Object o) {
        if (o instanceof PriorityRunnable) {
            int i1 = getPriority();
            int i2 = ((PriorityRunnable) o).getPriority();
            // The other task's priority is passed first and this task's second; objects that are
            // not PriorityRunnable compare as 0.
            return ClickHelper.valueOfOrThrow(i2, i1);
        }
        return 0;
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
