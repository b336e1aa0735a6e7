// Stand-in for ResumePlaybackTask, a Pangle (ByteDance) ad SDK internal (renamed); no ad, report or tracking request reaches a network; only the members the bundled code calls.
package session;

public interface ResumePlaybackTask {
    default void onPrepared() {}
}
