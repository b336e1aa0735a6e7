// Stand-in for LD, an animated splash view of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

public class LD extends FrameLayout {
    public LD(Context context) {
        super(context);
    }

    public void Lxb() {
        requestLayout();
    }
}
