/*
 * A lc_2 subclass whose drawable factories build G_2 instances and keep the newest one in the
 * public field Lxb. The bitmap overload passes the previously kept drawable to an H_2, a G_2
 * subtype, together with the bitmap, then stores that H_2 instead.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import layout.WidgetNode;

public class brP extends lc_2 {
    public G_2 Lxb;

    public brP(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public GradientDrawable Lxb(GradientDrawable.Orientation type, int[] of) {
        this.Lxb = new G_2(type, of);
        return this.Lxb;
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public G_2 Lxb(Bitmap bitmap) {
        // Lxb is still null here if neither other factory has run first.
        this.Lxb = new H_2(bitmap, this.Lxb);
        return this.Lxb;
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public boolean QAg() {
        return super.QAg();
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public GradientDrawable getDrawable() {
        this.Lxb = new G_2();
        return this.Lxb;
    }
}
