package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet behaviour of the home menu sheets (set as app:layout_behavior in their layouts).
 */
public class BottomSheetBehaviorWithDisabledState<V extends View> extends BottomSheetBehavior<V> {

    public BottomSheetBehaviorWithDisabledState() {
        super();
    }

    public BottomSheetBehaviorWithDisabledState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
