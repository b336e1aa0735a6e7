// Stand-in for CustomRelativeLayout, a plain RelativeLayout of the Pangle (ByteDance) ad SDK's native ad layouts (renamed).
package com.bytedance.sdk.openadsdk.core.customview;

import android.content.Context;

public class CustomRelativeLayout extends android.widget.RelativeLayout {
    public CustomRelativeLayout(Context context) {
        super(context);
    }
}
