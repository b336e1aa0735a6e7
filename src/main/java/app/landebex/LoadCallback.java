package app.landebex;

/**
 * Callback handed to fetchTimesAsync and HijriCache.loadAsync; neither method carries data.
 */
public interface LoadCallback {
    void onSuccess();
    void onFailure();
}
