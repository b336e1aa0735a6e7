/*
 * Renders a skip label that takes no width until the root view's timeout callback arrives. The
 * constructor registers this view as the root's TimeOutListener, and QAg clears the text. On the
 * callback with changeCnt 0, the label shows "| " plus the skip string. It is sized to its
 * measured text and padded so the text sits vertically centred in OY. Every callback then requests
 * a new layout.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import app.backup.ReflectionUtils;
import layout.WidgetNode;
import listener.TimeOutListener;
import display.DisplayUtils;
import app.util3.ArrayComparator;

public class SkipLabelView extends ebl implements TimeOutListener {
    private int bottomInset;
    private int topInset;
    private int[] measuredSize;

    public SkipLabelView(Context context, DynamicRootView dynamicRootView, WidgetNode renderRequest) {
        super(context, dynamicRootView, renderRequest);
        dynamicRootView.setTimeOutListener(this);
    }

    private void computePadding() {
        int measuredPx = (int) DisplayUtils.dpToPx(this.sLN.style.fontSize, this.JVA);
        int topPadding = (int) this.sLN.style.paddingTop;
        // Example: OY=40, a 24 px font and paddingTop 2 give (40-24)/2-2=6; a font taller than OY
        // makes this negative.
        topInset = (this.OY - measuredPx) / 2 - topPadding;
        bottomInset = 0;
    }

    @Override // listener.TimeOutListener
    public void Lxb(CharSequence word, boolean longSkip, int changeCnt, boolean forceChange) {
        String currentSkipStr = ArrayComparator.getString(ReflectionUtils.getCurrentContext(), "tt_reward_screen_skip_tx");
        if (changeCnt == 0) {
            IeN.setVisibility(View.VISIBLE);
            ((TextView) IeN).setText("| " + currentSkipStr);
            IeN.measure(-2, -2);
            measuredSize = new int[]{IeN.getMeasuredWidth() + 1, IeN.getMeasuredHeight()};
            IeN.setLayoutParams(new FrameLayout.LayoutParams(measuredSize[0], measuredSize[1]));
            ((TextView) IeN).setGravity(Gravity.CENTER);
            ((TextView) IeN).setIncludeFontPadding(false);
            computePadding();
            IeN.setPadding((int) sLN.style.paddingLeft, topInset, (int) sLN.style.paddingRight, bottomInset);
        }
        // Runs on every callback, so onMeasure re-reads the text and switches from zero width to
        // ebl once text is set.
        requestLayout();
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.lc_2
    public boolean QAg() {
        super.QAg();
        ((TextView) IeN).setText("");
        return true;
    }

    @Override // com.bytedance.sdk.component.adexpress.dynamic.dynamicview.ebl
    public void lc() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ebl, OY);
        // Pins the label to the end edge and centres it vertically; the margins stay at zero.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        layoutParams.setMarginStart(layoutParams.leftMargin);
        layoutParams.setMarginEnd(layoutParams.rightMargin);
        setLayoutParams(layoutParams);
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever the superclass measured: the height is always OY, and the width is
        // ebl, or 0 while the text is empty.
        setMeasuredDimension(TextUtils.isEmpty(((TextView) IeN).getText()) ? 0 : ebl, OY);
    }
}
