// Stand-in for app.status.StatusUpdateTask, a Pangle (ByteDance) ad SDK internal (renamed): sets an ad's play status; only the members the bundled code calls.
package app.status;

public class StatusUpdateTask implements Runnable {
    public final StatusHolder holder;
    public final int status;
    public StatusUpdateTask(StatusHolder holder, int status) { this.holder = holder; this.status = status; }
    @Override public void run() { holder.status.set(status); }
}
