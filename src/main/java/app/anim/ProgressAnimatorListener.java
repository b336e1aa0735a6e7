/*
 * Pushes each animation frame's value into the wrapped lc_2 view through setProgress.
 */
package app.anim;

import android.animation.ValueAnimator;

import com.bytedance.sdk.openadsdk.core.JXs.lc_2;

public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final lc_2 view;

    public ProgressAnimatorListener(lc_2 view) {

        this.view = view;
    }

    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast needs an animator that yields Integer values, such as one made by
        // ValueAnimator.ofInt; Float values would throw ClassCastException.
        int progress = ((Integer)animator.getAnimatedValue()).intValue();
        this.view.setProgress(progress);
    }
}
