// Stand-in for app.config.PercentTracker, a Pangle (ByteDance) ad SDK internal (renamed): the 30%-played tracker; no report reaches a network; only the members the bundled code calls.
package app.config;

public class PercentTracker {
    private static final PercentTracker INSTANCE = new PercentTracker();
    public static PercentTracker getInstance() { return INSTANCE; }
    public void track(PercentTask task) { task.run(); }
}
