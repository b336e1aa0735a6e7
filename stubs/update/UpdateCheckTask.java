// Stand-in for UpdateCheckTask, a HUAWEI Mobile Services (HMS Core) SDK internal (renamed); nothing reaches HMS; only the members the bundled code calls.
package update;

public class UpdateCheckTask implements Runnable {
    public UpdateCheckTask() {}
    public UpdateCheckTask(android.content.Context a0) {}
    public void run() {}
}
