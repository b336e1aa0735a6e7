// Stand-in for DelayedRefreshRunnable, a Google Play services App Set ID client internal (renamed); only the members the bundled code calls.
package appsetclient;

public class DelayedRefreshRunnable extends android.os.Binder {
    public DelayedRefreshRunnable() {}
    public DelayedRefreshRunnable(tasks.TaskSource a0) {}
}
