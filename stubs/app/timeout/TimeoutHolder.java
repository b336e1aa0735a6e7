// Stand-in for app.timeout.TimeoutHolder, a Pangle (ByteDance) ad SDK internal (renamed): an ad's load state and its pending timeout; only the members the bundled code calls.
package app.timeout;

public class TimeoutHolder {
    public final java.util.concurrent.atomic.AtomicInteger state = new java.util.concurrent.atomic.AtomicInteger();
    public Runnable timeoutRunnable;
}
