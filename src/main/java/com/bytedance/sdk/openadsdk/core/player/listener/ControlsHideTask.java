/*
 * Runnable that, only when controls exist, shows the top and bottom bars, hides the controls
 * container if it is visible, and then schedules the controller's hideControlsTask.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

import app.util.ViewUtils;

public final class ControlsHideTask implements Runnable {
    public final VideoPlayListener holder;

    public ControlsHideTask(VideoPlayListener playerBase) {
        this.holder = playerBase;
    }

    @Override
    public void run() {
        final VideoController videoController = this.holder.controller;
        final BitmapGradientDrawable controls = videoController.controls;
        if (controls != null) {
            ViewUtils.show(controls.topBar);
            ViewUtils.show(controls.bottomBar);
            if (controls.controlsContainer.getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibility(controls.controlsContainer, View.GONE);
            }

            // Posted on the controller's handler to run 8000 ms later; when controls is null,
            // nothing is scheduled.
            videoController.handler.postDelayed(videoController.hideControlsTask, 8000L);
        }
    }

}
