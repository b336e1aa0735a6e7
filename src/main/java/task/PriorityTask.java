/*
 * Runnable task ordered by an integer priority, which defaults to 5.
 */
package task;

import java.util.UUID;

public abstract class PriorityTask implements Comparable, Runnable {
    public int priority = 5;

    public PriorityTask() {
        UUID.randomUUID().toString();
        String.valueOf(System.nanoTime());
    }

    // Higher priority sorts first.
    @Override
    public final int compareTo(Object obj) {
        // Example: priorities 8 and 5 give -1, so the 8 task sorts first; equal priorities give 0.
        // Any other argument type throws ClassCastException.
        PriorityTask priorityTask = (PriorityTask) obj;
        int priority = this.priority;
        int priority2 = priorityTask.priority;
        if (priority < priority2) {
            return 1;
        }
        if (priority > priority2) {
            return -1;
        }
        return 0;
    }
}
