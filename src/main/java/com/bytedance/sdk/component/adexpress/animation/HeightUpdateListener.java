/*
 * Drives an AnimatedContainer's height animation. On each frame it copies the animator's current
 * Integer value into the layout height of the container's target view, whose params must be
 * RelativeLayout params.
 */
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.RelativeLayout;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedContainer host;

    public HeightUpdateListener(AnimatedContainer container) {
        this.host = container;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        AnimatedContainer container = this.host;
        View targetView = AnimatedContainer.getTargetView(container);
        // If there is no target view yet, this frame is skipped and later frames still apply.
        if (targetView == null) {
            return;
        }
        // The animator must produce int values; a float animator would fail this cast.
        Integer currentHeight = (Integer) animator.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) AnimatedContainer.getTargetView(container).getLayoutParams();
        layoutParams.height = currentHeight;
        AnimatedContainer.getTargetView(container).setLayoutParams(layoutParams);
    }
}
