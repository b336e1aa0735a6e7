/*
 * Draws a 0 to 5 score as a star rating in an aH view. QAg parses the node value, hides or clamps
 * out-of-range scores, and hands score, colour, font size and a height to aH.
 * getWidgetLayoutParams sizes the width to five font-sized cells plus horizontal padding and
 * stores in startOffset the shift that keeps the old width centred. lc adds that offset to the
 * left margin.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import app.backup.ReflectionUtils;
import layout.WidgetNode;
import display.DisplayUtils;

public class ScoreView extends lc_2 {
    private int startOffset = 0;

    public ScoreView(Context context, DynamicRootView rootView, WidgetNode renderRequest) {
        super(context, rootView, renderRequest);
        this.IeN = new com.bytedance.sdk.component.adexpress.lc.aH(context, null);
        this.IeN.setTag(Integer.valueOf(getClickArea()));
        addView(this.IeN, getWidgetLayoutParams());
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public boolean QAg() {
        super.QAg();
        // Nodes of any type other than 11 keep -1, so they are hidden when bound and otherwise
        // shown as 5.
        double num = -1.0f;
        if (this.sLN.type == 11) {
            try {
                num = Double.parseDouble(this.sLN.value);
                if (!ReflectionUtils.isBound()) {
                    // Example: value "4.7" becomes 4.0 here; unparseable text falls back to -1.
                    num = (int) num;
                }
            } catch (NumberFormatException e) {
                num = -1.0d;
            }
        }
        if (ReflectionUtils.isBound() && (num < 0.0d || num > 5.0d)) {
            this.IeN.setVisibility(View.GONE);
            return true;
        } else if (ReflectionUtils.isBound() && STP != null && STP.getRenderRequest() != null && STP.getRenderRequest().Q != 4) {
            this.IeN.setVisibility(View.GONE);
            return true;
        } else {
            if (num < 0.0d || num > 5.0d) {
                num = 5.0d;
            }
            this.IeN.setVisibility(View.VISIBLE);
            ((com.bytedance.sdk.component.adexpress.lc.aH) this.IeN).Lxb(num, this.sLN.getColor(), (int) this.sLN.style.fontSize, ((int) DisplayUtils.dpToPx((int) this.sLN.style.paddingBottom, this.JVA)) + ((int) DisplayUtils.dpToPx((int) this.sLN.style.paddingTop, this.JVA)) + ((int) DisplayUtils.dpToPx(this.sLN.style.fontSize, this.JVA)));
            return true;
        }
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        int value = (int) ((DisplayUtils.dpToPx(this.sLN.style.fontSize, ReflectionUtils.getCurrentContext()) * 5.0f) + DisplayUtils.dpToPx(((float) ((int) this.sLN.style.paddingRight)) + ((float) ((int) this.sLN.style.paddingLeft)), ReflectionUtils.getCurrentContext()));
        if (this.ebl > value && 4 == this.sLN.getAlign()) {
            // Example: a previous width of 300 and a new width of 200 with align 4 give
            // startOffset 50.
            this.startOffset = (this.ebl - value) / 2;
        }
        this.ebl = value;
        return new FrameLayout.LayoutParams(this.ebl, this.OY);
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public void lc() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.ebl, this.OY);
        layoutParams.topMargin = this.nBu;
        layoutParams.setMarginStart(layoutParams.leftMargin = this.QAg + this.startOffset);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }
}
