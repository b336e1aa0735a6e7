// Stand-in for ThreadFactories, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package threading;

public class ThreadFactories {
    public ThreadFactories() {}
    public static java.util.concurrent.ThreadFactory named(String a0) { final java.util.concurrent.atomic.AtomicInteger n = new java.util.concurrent.atomic.AtomicInteger(); return r -> new Thread(r, String.format(a0, n.getAndIncrement())); }
}
