// Stand-in for TimeoutNode, an Okio AsyncTimeout internal (bundled copy, renamed); only the members the bundled code calls.
package app.timeout;

public class TimeoutNode {
    public static app.timeout.TimeoutNode head = new app.timeout.TimeoutNode();
    public long timeoutAt;
    public app.timeout.TimeoutNode next;
    public static java.util.concurrent.locks.Condition condition = new java.util.concurrent.locks.ReentrantLock().newCondition();
    public static long idleTimeoutMillis = 60000L;
    public static long idleTimeoutNanos = 60000000000L;
    public int state;
    public TimeoutNode() {}
    public long deadlineNanos() { return 0; }
}
