// Stand-in for BaseWidget, the base view of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;
import render.RenderModel;

public class BaseWidget extends FrameLayout {
    public final DynamicRootView rootView;
    public final RenderModel model;
    public int containerWidth, containerHeight;

    public BaseWidget(Context context, DynamicRootView rootView, RenderModel model) {
        super(context);
        this.rootView = rootView;
        this.model = model;
    }

    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(containerWidth, containerHeight);
    }

    public void stopAnimations() {
        clearAnimation();
    }
}
