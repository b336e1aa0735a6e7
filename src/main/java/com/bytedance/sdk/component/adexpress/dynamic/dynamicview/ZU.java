package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import layout.WidgetNode;

/**
 * Vertical flip carousel: it shows one child at a time and cycles through the children with a
 * slide animation.
 */
public class ZU extends lc_2 {
    private int DY = 0;
    ObjectAnimator LD;
    ObjectAnimator Lxb;
    private Runnable Sfi = new I_2(this);

    public ZU(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
    }

    private void Lxb() {
        // Needs at least one child. With none, the modulo below divides by zero. With one child,
        // both animators drive the same view.
        View defaultWidget = getChildAt(DY);
        View slideWidget = getChildAt((DY + 1) % getChildCount());
        // offsets use integer division
        Lxb = ObjectAnimator.ofFloat(defaultWidget, "translationY", 0.0f, -(OY + getChildAt(DY).getHeight()) / 2);
        Lxb.setInterpolator(new LinearInterpolator());
        Lxb.addListener(new J_2(defaultWidget));
        // The incoming child starts the same distance below and slides to 0.
        LD = ObjectAnimator.ofFloat(slideWidget, "translationY", (OY + slideWidget.getHeight()) / 2, 0.0f);
        LD.setInterpolator(new LinearInterpolator());
        LD.addListener(new K_2(slideWidget));
        Lxb.setDuration(500L);
        LD.setDuration(500L);
        Lxb.start();
        LD.start();
        // Advances the index after starting, wrapping to 0 after the last child.
        DY = (DY + 1) % getChildCount();
        // Re-posts itself, so flips repeat every 2000 ms: a 500 ms slide, then a 1500 ms pause.
        postDelayed(Sfi, 2000L);
    }

    public static void Lxb(ZU flipWidget) {
        flipWidget.Lxb();
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public void LD() {
        // The pending flip is removed first so no new flip starts after the cancels.
        removeCallbacks(Sfi);
        ValueAnimator valueAnimator = Lxb;
        if (valueAnimator != null) {
            // Only update listeners are removed. Cancelling can still notify the J_2 and K_2
            // listeners.
            valueAnimator.removeAllUpdateListeners();
            Lxb.cancel();
        }
        ValueAnimator valueAnimator2 = LD;
        if (valueAnimator2 != null) {
            valueAnimator2.removeAllUpdateListeners();
            LD.cancel();
        }
        super.LD();
    }

    @Override // android.view.View
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            FrameLayout.LayoutParams carouselParams = (FrameLayout.LayoutParams) childAt.getLayoutParams();
            // Centres each child vertically in OY using its layout params height, not its measured
            // height.
            carouselParams.topMargin = (OY - carouselParams.height) / 2;
            childAt.setLayoutParams(carouselParams);
            if (i != 0) {
                childAt.setVisibility(8);
            }
        }
        // The first flip starts 2500 ms after attach. Later flips follow at 2000 ms.
        postDelayed(Sfi, 2500L);
    }
}
