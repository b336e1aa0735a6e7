package com.draverio.ezanvakti.kuran.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView for the app's light body text; layouts name it by its class. */
public class LightTextView extends AppCompatTextView {
    public LightTextView(Context context) {
        super(context);
    }

    public LightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
