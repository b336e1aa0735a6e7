// Stand-in for PAGLogoView, the ad-choices logo of the Pangle (ByteDance) ad SDK (renamed): an empty view; no ad is shown.
package com.bytedance.sdk.openadsdk.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class PAGLogoView extends FrameLayout {
    public PAGLogoView(Context context) {
        super(context);
    }
}
