/*
 * Adds one plain child View at construction, sized by the inherited widget layout params. QAg
 * first runs the base setup, then fills that child with the node's background colour, and always
 * reports success.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import layout.WidgetNode;

/**
 * Plain view that only fills the widget with the node's background colour.
 */
public class BackgroundView extends lc_2 {
    public BackgroundView(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
        this.IeN = new View(context);
        addView(this.IeN, getWidgetLayoutParams());
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public boolean QAg() {
        super.QAg();
        this.IeN.setBackgroundColor(this.sLN.getBackgroundColor());
        return true;
    }
}
