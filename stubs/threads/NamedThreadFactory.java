// Stand-in for threads.NamedThreadFactory, Pangle's (ByteDance) thread pools (renamed): numbered threads of a name and priority; only the members the bundled code calls.
package threads;

public class NamedThreadFactory implements java.util.concurrent.ThreadFactory {
    private final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();
    public final int priority;
    public final String name;
    public NamedThreadFactory(int priority, String name) { this.priority = priority; this.name = name; }
    @Override public Thread newThread(Runnable r) { Thread t = new Thread(r, name + "-" + count.incrementAndGet()); t.setPriority(Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority / 2))); return t; }
}
