// Stand-in for TaskStats, a Pangle (ByteDance) ad SDK internal (renamed): the per-name task timings that
// threadpool.MonitoredThreadPool keeps; only the members the bundled code uses.
package app.poolstats;

public class TaskStats {
    public String name;
    public int count;
    public long totalWaitTime;
    public long totalRunTime;
    public long maxWaitTime;
    public long maxRunTime;

    @Override
    public String toString() {
        return "TaskStats{name=" + name + ", count=" + count + ", wait=" + totalWaitTime + "/" + maxWaitTime
                + ", run=" + totalRunTime + "/" + maxRunTime + "}";
    }
}
