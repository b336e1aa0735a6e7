// Stand-in for CustomTextView, a plain TextView of the Pangle (ByteDance) ad SDK's native ad layouts (renamed).
package com.bytedance.sdk.openadsdk.core.customview;

import android.content.Context;

public class CustomTextView extends android.widget.TextView {
    public CustomTextView(Context context) {
        super(context);
    }
}
