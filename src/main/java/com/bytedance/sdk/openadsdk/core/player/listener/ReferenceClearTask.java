/*
 * Runnable that reads the controller's listener reference, then calls refresh on the controls if
 * they exist. When controls is null, the run has no visible effect.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import java.lang.ref.Reference;

public final class ReferenceClearTask implements Runnable {
    public final VideoPlayListener holder;


    public ReferenceClearTask(VideoPlayListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        final VideoController videoController = this.holder.controller;

        Reference listenerRef = videoController.listenerRef;

        if (listenerRef != null && listenerRef.get() != null) {
            videoController.listenerRef.get();
        }

        final BitmapGradientDrawable controls = videoController.controls;
        if (controls != null) {
            controls.refresh();
        }

    }

}
