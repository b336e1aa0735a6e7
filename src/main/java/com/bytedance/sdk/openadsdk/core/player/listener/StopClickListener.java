/*
 * Click listener that stops playback on the owning widget whenever the view it is set on is
 * clicked.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

/**
 * 停止播放按钮监听
 */
public final class StopClickListener implements View.OnClickListener {

    public final BaseWidget owner;

    public StopClickListener(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.stopPlayback();
    }
}
