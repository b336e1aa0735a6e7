/*
 * Centres the widget's overlay view on its content view by recomputing the overlay's FrameLayout
 * margins from the content view's measured size. The content view has to be measured before this
 * runs, because unmeasured sizes read as 0 and leave only the 5 dp offsets.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.widget.FrameLayout;

import display.DisplayUtils;

public final class CenterOffsetRunnable implements Runnable {
    public final AnimatedWidget target;

    public CenterOffsetRunnable(AnimatedWidget animatedWidget) {
        target = animatedWidget;
    }

    @Override
    public final void run() {
        AnimatedWidget animatedWidget = this.target;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) AnimatedWidget.getOverlayView(animatedWidget).getLayoutParams();
        // Example: content 200 by 100 px and 5 dp = 10 px give top 50 - 10 = 40, left 100 - 10 =
        // 90, bottom -40 and right -90. Bottom and right mirror top and left with the opposite
        // sign.
        layoutParams.topMargin = (int) ((AnimatedWidget.getContentView(animatedWidget).getMeasuredHeight() / 2.0f) - DisplayUtils.dpToPx(5.0f, animatedWidget.getContext()));
        layoutParams.leftMargin = (int) ((AnimatedWidget.getContentView(animatedWidget).getMeasuredWidth() / 2.0f) - DisplayUtils.dpToPx(5.0f, animatedWidget.getContext()));
        layoutParams.bottomMargin = (int) (((-AnimatedWidget.getContentView(animatedWidget).getMeasuredHeight()) / 2.0f) + DisplayUtils.dpToPx(5.0f, animatedWidget.getContext()));
        layoutParams.rightMargin = (int) (((-AnimatedWidget.getContentView(animatedWidget).getMeasuredWidth()) / 2.0f) + DisplayUtils.dpToPx(5.0f, animatedWidget.getContext()));
        // Once resolved, start and end margins take precedence over left and right, so they are
        // given the same values.
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        AnimatedWidget.getOverlayView(animatedWidget).setLayoutParams(layoutParams);
    }
}
