/*
 * Refreshes the owning widget both when its view is attached to a window and when it is detached,
 * so either change runs the same update path.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.View;

/**
 * 视图附加/分离监听
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final BaseWidget owner;

    public AttachStateListener(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        BaseWidget.refresh(owner);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        BaseWidget.refresh(owner);
    }
}
