package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * Receives player state changes.
 */
public interface VideoStateCallback {

    /**
     * PlayerStateRunnable calls this only after the state has actually changed.
     */
    void onStateChanged(int state);

    void onVideoEnd();
}
