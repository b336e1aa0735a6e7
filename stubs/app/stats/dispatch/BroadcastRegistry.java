// Stand-in for app.stats.dispatch.BroadcastRegistry, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package app.stats.dispatch;

public class BroadcastRegistry {
    public final java.util.concurrent.atomic.AtomicInteger pendingTasks = new java.util.concurrent.atomic.AtomicInteger();
    public int sequence;
    public void dispatch(boolean success, Object options, java.util.List results) { }
}
