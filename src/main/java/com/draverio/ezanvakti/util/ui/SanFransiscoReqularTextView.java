/*
 * A text view that sets the regular custom font, the same resource EzanTextView uses, from each
 * constructor except in the layout editor. If loading throws, the trace is printed and the current
 * typeface stays.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class SanFransiscoReqularTextView extends AppCompatTextView {

    public SanFransiscoReqularTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoReqularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoReqularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {
        try {
            // The returned typeface is applied unchecked, so a null result also reaches
            // setTypeface.
            Typeface tf = FontLoader.loadTypeface(R.font.font_name_regular, this.getContext());
            this.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
