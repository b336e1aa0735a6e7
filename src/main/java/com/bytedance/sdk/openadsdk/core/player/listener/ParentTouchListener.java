/*
 * Touch listener that asks the parent to stop intercepting touches while the finger moves, and
 * lets it intercept again on cancel. It never consumes an event, because every path returns false.
 */
package com.bytedance.sdk.openadsdk.core.player.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * 拖动时禁止父视图拦截触摸事件
 */
public final class ParentTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final boolean b = false;
        final int i = event.getActionMasked();

        if (i == MotionEvent.ACTION_MOVE) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return b;
        }
        if (i == MotionEvent.ACTION_CANCEL) {
            final boolean allowIntercept = false;
            v.getParent().requestDisallowInterceptTouchEvent(allowIntercept);
            return b;
        }
        // Other actions, ACTION_UP among them, leave the parent's intercept flag as it was.
        return b;
    }
}
