package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;

import render.RenderModel;

/**
 * Adds nothing to BaseWidget; its model is rendered with the base behavior unchanged.
 */
public class PlaceholderView extends BaseWidget {
    public PlaceholderView(Context context, DynamicRootView dynamicRootView, RenderModel dynamicWidget) {
        super(context, dynamicRootView, dynamicWidget);
    }
}
