/*
 * One-shot global layout listener: once the owner's container exists, has a ViewTreeObserver and
 * the owner has a controller, it unregisters itself and clears the owner's layout info. If any of
 * those is missing, it returns early, stays registered and checks again on the next layout pass.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.ViewTreeObserver;

/**
 * 全局布局监听
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {


    public final BaseWidget owner;

    public GlobalLayoutListener(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        final BaseWidget owner = this.owner;
        if (BaseWidget.getContainer(owner) == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = BaseWidget.getContainer(owner).getViewTreeObserver();
        if (viewTreeObserver == null) {
            return;
        }

        if (owner.controller != null) {
            final VideoController videoController = ((VideoController) owner.controller);
            // 视图宽度
            final int n = BaseWidget.getContainer(owner).getWidth();
            // 视图高度
            final int m = BaseWidget.getContainer(owner).getHeight();

            ViewTreeObserver viewTreeObserver1 = BaseWidget.getContainer(owner).getViewTreeObserver();
            // Removed through the container's current observer so that later layout passes stop
            // calling back.
            viewTreeObserver1.removeOnGlobalLayoutListener(this);
            BaseWidget.setLayoutInfo(owner, null);
        }

    }

}
