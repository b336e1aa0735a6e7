/*
 * Shows the ad logo drawable in an ImageView tinted with the node's colour. When
 * ReflectionUtils.isBound() is true, the constructor raises the height OY to at least the root
 * view's logo union height, and QAg scales the image centre-inside.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;
import app.backup.ReflectionUtils;
import layout.WidgetNode;
import app.util3.ArrayComparator;

public class LogoView extends lc_2 {
    public LogoView(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
        this.IeN = new ImageView(context);
        this.IeN.setTag(Integer.valueOf(getClickArea()));
        if (ReflectionUtils.isBound()) {
            this.OY = Math.max(rootView.getLogoUnionHeight(), this.OY);
        }
        addView(this.IeN, getWidgetLayoutParams());
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public boolean QAg() {
        super.QAg();
        if (ReflectionUtils.isBound()) {
            ((ImageView) this.IeN).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        ((ImageView) this.IeN).setImageResource(ArrayComparator.getDrawableId(getContext(), "tt_ad_logo"));
        ((ImageView) this.IeN).setColorFilter(this.sLN.getColor(), PorterDuff.Mode.SRC_IN);
        return true;
    }
}
