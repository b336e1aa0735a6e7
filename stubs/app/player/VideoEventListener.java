// Stand-in for app.player.VideoEventListener, the Pangle (ByteDance) ad SDK's video event listener (renamed); only the members the bundled code calls.
package app.player;

public interface VideoEventListener {
    void onVideoError(app.tracking.PlayerError error);
    void onVideoReady();
    void onVideoStartTracking();
    void onVideoPause();
    void onVideoResume();
    void onVideoTick();
    void onVideoProgress();
    void onVideoProgressUpdate(long currentTime, long totalTime);
    void onVideoComplete();
    void onVideoDestroy();
    void onVideoRetry();
    void onVideoSkip();
    void onVideoRestart();
}
