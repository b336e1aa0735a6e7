/*
 * Runnable that calls refresh on the controller's controls; it expects controls to be non-null
 * when it runs.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

/**
 * 进度条更新任务
 */
public final class ProgressTickTask implements Runnable {
    public final VideoPlayListener holder;

    public ProgressTickTask(VideoPlayListener playerBase) {
        this.holder = playerBase;
    }

    @Override
    public void run() {
        final BitmapGradientDrawable controls = this.holder.controller.controls;
        controls.refresh();
    }
}
