// Stand-in for AnimatedContainer, a view of the Pangle (ByteDance) ad SDK's dynamic render layer that grows a target view's height (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class AnimatedContainer extends RelativeLayout {
    public View targetView;
    public int targetHeight;

    public AnimatedContainer(Context context) {
        super(context);
    }

    public static View getTargetView(AnimatedContainer container) {
        return container.targetView;
    }

    public static ValueAnimator createHeightAnimator(AnimatedContainer container) {
        int from = container.targetView == null ? 0 : container.targetView.getHeight();
        ValueAnimator animator = ValueAnimator.ofInt(from, container.targetHeight);
        animator.addUpdateListener(new HeightUpdateListener(container));
        return animator;
    }
}
