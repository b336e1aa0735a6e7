// Stand-in for IeN, an animated splash view of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

public class IeN extends FrameLayout {
    public IeN(Context context) {
        super(context);
    }

    public void Lxb() {
        requestLayout();
    }
}
