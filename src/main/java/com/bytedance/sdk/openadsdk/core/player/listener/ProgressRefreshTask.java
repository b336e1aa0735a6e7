/*
 * Runnable that calls refresh on the controller's controls when they exist and does nothing
 * otherwise; it reads the controller each time it runs.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * 进度条更新任务
 */
public final class ProgressRefreshTask implements Runnable {
    public final VideoPlayListener holder;

    public ProgressRefreshTask(VideoPlayListener playerBase) {
        this.holder = playerBase;
    }

    @Override
    public void run() {
        final VideoController videoController = this.holder.controller;
        final BitmapGradientDrawable controls = videoController.controls;
        if (controls != null) {
            controls.refresh();
        }
    }
}
