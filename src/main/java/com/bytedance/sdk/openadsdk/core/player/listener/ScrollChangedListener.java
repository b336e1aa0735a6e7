/*
 * Scroll listener that refreshes the owning widget on every scroll change in the view tree it is
 * registered with.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.ViewTreeObserver;

/**
 * 滚动改变监听
 */
public final class ScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {

    public final BaseWidget owner;

    public ScrollChangedListener(BaseWidget owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged() {
        BaseWidget.refresh(owner);
    }
}
