// Stand-in for ebl, the text widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed): its content view is a TextView;
// only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.TextView;

import layout.WidgetNode;

public class ebl extends lc_2 {
    public ebl(Context context, DynamicRootView rootView, WidgetNode node) {
        super(context, rootView, node);
        this.IeN = new TextView(context);
        this.IeN.setTag(Integer.valueOf(getClickArea()));
        addView(this.IeN, getWidgetLayoutParams());
    }
}
