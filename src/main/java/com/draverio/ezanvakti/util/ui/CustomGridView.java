package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Menu grid of the home bottom sheets.
 */
public class CustomGridView extends GridView {

    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Public so the sheet's touch listeners can tell whether the grid is scrolled. */
    @Override
    public int computeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }
}
