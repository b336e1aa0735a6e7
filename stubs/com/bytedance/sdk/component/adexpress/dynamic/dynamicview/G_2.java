// Stand-in for G_2, the gradient background of a widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); a plain GradientDrawable.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.graphics.drawable.GradientDrawable;

public class G_2 extends GradientDrawable {
    public G_2() {
    }

    public G_2(GradientDrawable.Orientation orientation, int[] colors) {
        super(orientation, colors);
    }
}
