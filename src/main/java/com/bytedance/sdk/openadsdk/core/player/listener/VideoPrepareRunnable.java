/*
 * Prepares the media events with the controller's session, starts them and marks the controller
 * started, doing nothing when there are no media events. Setting started closes the overlay gate
 * in the state runnable.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * Prepares and starts the media events for the controller's session.
 */
public final class VideoPrepareRunnable implements Runnable {

    public final VideoController controller;

    public VideoPrepareRunnable(VideoController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        VideoController c = controller;
        if (c.mediaEvents != null) {
            c.mediaEvents.prepare(c.session);
            c.mediaEvents.start();
            c.started = true;
        }
    }
}
