// Stand-in for CustomImageView, a plain ImageView of the Pangle (ByteDance) ad SDK's native ad layouts (renamed).
package com.bytedance.sdk.openadsdk.core.customview;

import android.content.Context;

public class CustomImageView extends android.widget.ImageView {
    public CustomImageView(Context context) {
        super(context);
    }
}
