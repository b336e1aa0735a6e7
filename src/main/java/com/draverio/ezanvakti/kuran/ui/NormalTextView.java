package com.draverio.ezanvakti.kuran.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView for the app's regular body text; layouts name it by its class. */
public class NormalTextView extends AppCompatTextView {
    public NormalTextView(Context context) {
        super(context);
    }

    public NormalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
