// Stand-in for JXs, the dynamic ad view that the Pangle (ByteDance) ad SDK's splash guides sit on (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class JXs extends FrameLayout {
    public JXs(Context context) {
        super(context);
    }

    // The width the dynamic view was laid out at, in pixels.
    public int getDynamicWidth() {
        return getWidth();
    }

    // The listener the dynamic view hands its clicks to (the guides reuse it); none is set in this app.
    public Object dynamicClickListener;

    public Object getDynamicClickListener() {
        return dynamicClickListener;
    }
}
