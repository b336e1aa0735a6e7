// Stand-in for BaseWidget, the base view of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import render.RenderModel;

public class BaseWidget extends FrameLayout {
    public final DynamicRootView rootView;
    public final RenderModel model;
    public int containerWidth, containerHeight;
    public View contentView;

    public BaseWidget(Context context, DynamicRootView rootView, RenderModel model) {
        super(context);
        this.rootView = rootView;
        this.model = model;
    }

    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(containerWidth, containerHeight);
    }

    // Applies the widget's background; subclasses style their content view after it.
    public boolean applyStyle() {
        setBackground(getBackgroundDrawable());
        return true;
    }

    public Drawable getBackgroundDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (model != null) drawable.setColor(model.getBackgroundColor());
        return drawable;
    }

    public void stopAnimations() {
        clearAnimation();
    }
}
