package app.landebex;

/**
 * Callback handed to fetchTimesAsync; neither method carries data.
 */
public interface Callback2 {
    void onSuccess();
    void onFailure();
}
