// Stand-in for CustomLinearLayout, a plain LinearLayout of the Pangle (ByteDance) ad SDK's native ad layouts (renamed).
package com.bytedance.sdk.openadsdk.core.customview;

import android.content.Context;

public class CustomLinearLayout extends android.widget.LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }
}
