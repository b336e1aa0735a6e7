/*
 * A view that fills a floating container and passes item clicks on to that container. attachTo
 * must run first: it stores the container and adds this view at full size inside it. Until then,
 * onItemClick does nothing.
 */
package com.bytedance.sdk.openadsdk.extrafunction;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.floating.FloatContainer;
import com.bytedance.sdk.openadsdk.feature.extrafunction.DismissListener;

import listener.AddButtonClickListener;

public class ExtraFunctionView extends com.bytedance.sdk.openadsdk.core.floating.BaseFloatView {

    /**
     * This field is set only by attachTo, so it stays null until then.
     */
    private FloatContainer parent;

    private DismissListener extraFunctionHelper;

    public ExtraFunctionView(Context context) {
        super(context);
    }


    @Override
    public void onItemClick(View view, int index, AddButtonClickListener addButtonClickListener) {

        // Clicks that arrive before attachTo are dropped, not queued.
        if (parent != null) {
            parent.handleItemClick(view, index, addButtonClickListener);
        }
    }

    public void setExtraFuncationHelper(DismissListener extraFunctionHelper) {
    }

    public void attachTo(FloatContainer float_container) {
        this.parent = float_container;
        float_container.addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
