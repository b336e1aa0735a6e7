// Stand-in for DynamicRootView, the root view of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); the bundled code only passes it on.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class DynamicRootView extends FrameLayout {
    public int logoUnionHeight;

    public DynamicRootView(Context context) {
        super(context);
    }

    public int getLogoUnionHeight() {
        return logoUnionHeight;
    }
}
