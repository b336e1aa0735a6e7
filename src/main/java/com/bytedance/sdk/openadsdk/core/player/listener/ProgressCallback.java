/*
 * Receives the position, duration and buffer values along with the seeking and loop flags.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

public interface ProgressCallback {
    void onProgress(long currentPosition, long fullDuration, long bufferDuration, boolean seeking, boolean forceLoop);
}
