/*
 * A text view that sets the light custom font from each constructor except in the layout editor.
 * If loading throws, the stack trace is printed and the typeface from the view's attributes stays.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class SanFransiscoLightTextView extends AppCompatTextView {

    public SanFransiscoLightTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoLightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {
        try {
            // Whatever loadTypeface returns, null included, is passed straight to setTypeface
            // without a check.
            Typeface tf = FontLoader.loadTypeface(R.font.font_name_light, this.getContext());
            this.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
