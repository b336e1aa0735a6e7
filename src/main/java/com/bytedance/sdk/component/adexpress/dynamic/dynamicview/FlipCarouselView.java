/*
 * Shows the children of this frame one at a time in a vertical carousel. onAttachedToWindow
 * centres every child vertically within the height OY, hides all but the first, and posts flipTask
 * after 2.5 s. Each flip slides the current child up and out while the next one rises from below
 * over 500 ms. It then advances currentIndex modulo the child count and reposts flipTask every 2
 * s. LD removes the pending task and cancels both animators before delegating to the superclass.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import layout.WidgetNode;

public class FlipCarouselView extends lc_2 {
    private int currentIndex = 0;
    ObjectAnimator inAnimator;
    ObjectAnimator outAnimator;
    private Runnable flipTask = new I_2(this);

    public FlipCarouselView(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
    }

    /**
     * Needs at least one child; with a single child the same view is both outgoing and incoming.
     */
    private void flip() {
        View defaultWidget = getChildAt(currentIndex);
        View slideWidget = getChildAt((currentIndex + 1) % getChildCount());
        // offsets use integer division
        outAnimator = ObjectAnimator.ofFloat(defaultWidget, "translationY", 0.0f, -(OY + getChildAt(currentIndex).getHeight()) / 2);
        outAnimator.setInterpolator(new LinearInterpolator());
        outAnimator.addListener(new J_2(defaultWidget));
        inAnimator = ObjectAnimator.ofFloat(slideWidget, "translationY", (OY + slideWidget.getHeight()) / 2, 0.0f);
        inAnimator.setInterpolator(new LinearInterpolator());
        inAnimator.addListener(new K_2(slideWidget));
        outAnimator.setDuration(500L);
        inAnimator.setDuration(500L);
        outAnimator.start();
        inAnimator.start();
        currentIndex = (currentIndex + 1) % getChildCount();
        postDelayed(flipTask, 2000L);
    }

    public static void flip(FlipCarouselView flipWidget) {
        flipWidget.flip();
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public void LD() {
        removeCallbacks(flipTask);
        ValueAnimator valueAnimator = outAnimator;
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            outAnimator.cancel();
        }
        ValueAnimator valueAnimator2 = inAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
            inAnimator.cancel();
        }
        super.LD();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            FrameLayout.LayoutParams carouselParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            // Example: OY=100 and a 40 px height give topMargin 30; every child's layout params
            // must be FrameLayout.LayoutParams or this cast fails.
            carouselParams.topMargin = (OY - carouselParams.height) / 2;
            childAt.setLayoutParams(carouselParams);
            if (i != 0) {
                childAt.setVisibility(View.GONE);
            }
        }
        postDelayed(flipTask, 2500L);
    }
}
