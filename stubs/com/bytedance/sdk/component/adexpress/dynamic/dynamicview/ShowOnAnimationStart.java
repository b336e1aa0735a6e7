// Stand-in for ShowOnAnimationStart, a slide animation listener of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); it sets the view VISIBLE when the animation starts.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ShowOnAnimationStart extends AnimatorListenerAdapter {
    public final View view;

    public ShowOnAnimationStart(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
