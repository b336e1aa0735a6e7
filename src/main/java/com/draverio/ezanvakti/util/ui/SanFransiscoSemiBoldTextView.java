/*
 * A text view that sets a custom font from each constructor except in the layout editor. If
 * loading throws, the stack trace is printed and the typeface from the view's attributes stays
 * unchanged.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class SanFransiscoSemiBoldTextView extends AppCompatTextView {

    public SanFransiscoSemiBoldTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoSemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoSemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {
        try {
            // Loads the font_name_medium resource, the same one SanFransiscoMediumTextView loads.
            Typeface tf = FontLoader.loadTypeface(R.font.font_name_medium, this.getContext());
            this.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
