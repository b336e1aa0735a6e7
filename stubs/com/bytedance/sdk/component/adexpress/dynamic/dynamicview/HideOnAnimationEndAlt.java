// Stand-in for HideOnAnimationEndAlt, a slide animation listener of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); it sets the view GONE when the animation ends.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEndAlt extends AnimatorListenerAdapter {
    public final View view;

    public HideOnAnimationEndAlt(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }
}
