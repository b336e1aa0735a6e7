/*
 * Base task type with a priority, a name and timestamps that MonitoredThreadPool fills in at
 * submit, start and end.
 */
package threadpool;

public abstract class PriorityTask implements Comparable, Runnable {
    public int priority;
    public String name;
    public long submitTime;
    public long startTime;
    public long endTime;
    public Runnable delegate;

    public PriorityTask(String name) {
        this.priority = 5;
        this.name = name;
    }

    public PriorityTask(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }

    public PriorityTask() {
    }

    /**
     * Higher priority sorts first: a task with lower priority compares as greater, so priority 3
     * against 7 returns 1.
     */
    public final int compareTo(Object other) {
        PriorityTask other2 = (PriorityTask) other;
        int p1 = this.priority;
        int p2 = other2.priority;
        if (p1 < p2) {
            return 1;
        }
        if (p1 >= p2) {
            return -1;
        }
        return 0;
    }
}
