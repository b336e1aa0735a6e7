// Stand-in for app.controller.StatsListener, the Pangle (ByteDance) ad SDK's video progress listener (renamed); only the members the bundled code calls.
package app.controller;

public interface StatsListener {
    void onProgressUpdate(long playedDuration, int percent);
}
