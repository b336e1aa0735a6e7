/*
 * A view whose measured height is the top system window inset, so it fills the strip under the
 * status bar. onApplyWindowInsets records that height and onMeasure reads it, taking whatever
 * width is offered.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

public class StatusBarView extends View {

    public int statusBarHeight;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        //Make sure we always occupy the space under the Status Bar
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        statusBarHeight = insets.getSystemWindowInsetTop();
        return insets.consumeSystemWindowInsets();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height stays 0 until insets arrive, because statusBarHeight starts at zero.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight);

    }
}
