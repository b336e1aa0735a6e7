/*
 * Records the start time, seeks the media events to 0, then starts the player from the
 * controller's current position with its autoPlay flag. Nothing happens when there is no player.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * Records the start time and starts playback at the current position.
 */
public final class VideoStartRunnable implements Runnable {

    public final VideoController controller;

    public VideoStartRunnable(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VideoController check = controller;
        if (check.player == null) return;

        long now = System.currentTimeMillis();
        check.startTime = now;
        check.mediaEvents.seekTo(0);
        check.player.start(check.currentPosition, true, check.autoPlay);
    }
}
