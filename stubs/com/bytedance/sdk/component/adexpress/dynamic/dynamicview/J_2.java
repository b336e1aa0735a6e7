// Stand-in for J_2, the Pangle (ByteDance) ad SDK carousel's slide-out listener (renamed): the child that slid out is hidden and put back in place.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class J_2 extends AnimatorListenerAdapter {
    public final View view;

    public J_2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
        view.setTranslationY(0f);
    }
}
