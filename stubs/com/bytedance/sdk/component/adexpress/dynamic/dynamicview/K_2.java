// Stand-in for K_2, the Pangle (ByteDance) ad SDK carousel's slide-in listener (renamed): the child that slides in is shown.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class K_2 extends AnimatorListenerAdapter {
    public final View view;

    public K_2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
