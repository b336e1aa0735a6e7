// Stand-in for CustomFrameLayout, a plain FrameLayout of the Pangle (ByteDance) ad SDK's native ad layouts (renamed).
package com.bytedance.sdk.openadsdk.core.customview;

import android.content.Context;

public class CustomFrameLayout extends android.widget.FrameLayout {
    public CustomFrameLayout(Context context) {
        super(context);
    }
}
