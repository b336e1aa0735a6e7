package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

import render.RenderModel;

public class NoMarginView extends BaseWidget {
    public NoMarginView(Context context, DynamicRootView dynamicRootView, RenderModel dynamicWidget) {
        super(context, dynamicRootView, dynamicWidget);
    }

    /**
     * Zeroes both container sizes before the base builds the params. The fields stay zero
     * afterwards.
     */
    @Override
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        containerWidth = 0;
        containerHeight = 0;
        return super.getWidgetLayoutParams();
    }
}
