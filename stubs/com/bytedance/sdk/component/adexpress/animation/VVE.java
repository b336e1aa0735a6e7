// Stand-in for VVE, an animated splash view of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

public class VVE extends FrameLayout {
    public VVE(Context context) {
        super(context);
    }

    public void Lxb() {
        requestLayout();
    }
}
