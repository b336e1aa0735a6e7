// Stand-in for lc_2, a container widget of the Pangle (ByteDance) ad SDK's dynamic render layer (renamed); only the members the bundled code calls.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import layout.WidgetNode;
import render.RenderModel;

public class lc_2 extends FrameLayout {
    public lc_2 tD;
    public boolean shown;

    public View IeN;
    public RenderModel sLN;
    // The root view this widget belongs to, and the context it was made with.
    public DynamicRootView STP;
    public Context JVA;
    public WidgetNode node;
    // The widget's width, height, top and left, in pixels.
    public int ebl, OY, nBu, QAg;

    public lc_2(Context context) {
        super(context);
        this.JVA = context;
    }

    public lc_2(Context context, DynamicRootView rootView, WidgetNode node) {
        super(context);
        this.JVA = context;
        this.STP = rootView;
        this.node = node;
        if (node != null) {
            sLN = node.model;
            ebl = node.width;
            OY = node.height;
            nBu = node.y;
            QAg = node.x;
        }
    }

    // Applies the widget's background; subclasses fill their content view after it.
    public boolean QAg() {
        setBackground(getDrawable());
        return true;
    }

    public GradientDrawable getDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        if (sLN != null) drawable.setColor(sLN.getBackgroundColor());
        return drawable;
    }

    public GradientDrawable Lxb(GradientDrawable.Orientation orientation, int[] colors) {
        return new GradientDrawable(orientation, colors);
    }

    public GradientDrawable Lxb(Bitmap bitmap) {
        return getDrawable();
    }

    // Places the widget in its parent at its frame.
    public void lc() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ebl, OY);
        layoutParams.topMargin = nBu;
        layoutParams.leftMargin = QAg;
        setLayoutParams(layoutParams);
    }

    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(ebl, OY);
    }

    // Stops the widget's animations.
    public void LD() {
        clearAnimation();
    }

    public int getClickArea() {
        return 0;
    }

    public static void Lxb(lc_2 widget, boolean shown) {
        widget.shown = shown;
    }

    public void ZU() {
        clearAnimation();
    }
}
