// Stand-in for id_2, an animated splash view of the Pangle (ByteDance) ad SDK (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.animation;

import android.content.Context;
import android.widget.FrameLayout;

public class id_2 extends FrameLayout {
    public id_2(Context context) {
        super(context);
    }

    public void Lxb() {
        requestLayout();
    }
}
