// Stand-in for lc_2, a container widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.widget.FrameLayout;

public class lc_2 extends FrameLayout {
    public lc_2 tD;
    public boolean shown;

    public lc_2(Context context) {
        super(context);
    }

    public static void Lxb(lc_2 widget, boolean shown) {
        widget.shown = shown;
    }

    public void ZU() {
        clearAnimation();
    }
}
