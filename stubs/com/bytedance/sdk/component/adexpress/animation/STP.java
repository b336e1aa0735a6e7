// Stand-in for STP, an animated splash view of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

public class STP extends FrameLayout {
    public STP(Context context) {
        super(context);
    }

    public void Lxb() {
        requestLayout();
    }
}
