// Stand-in for app.status.StatusHolder, a Pangle (ByteDance) ad SDK internal (renamed): an ad's play status; only the members the bundled code calls.
package app.status;

public class StatusHolder {
    public final java.util.concurrent.atomic.AtomicInteger status = new java.util.concurrent.atomic.AtomicInteger();
}
