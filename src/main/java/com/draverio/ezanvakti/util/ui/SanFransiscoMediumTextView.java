/*
 * A text view that sets the medium custom font from each constructor except in the layout editor.
 * If loading throws, the trace is printed and the typeface is set to null rather than left as it
 * was.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class SanFransiscoMediumTextView extends AppCompatTextView {

    public SanFransiscoMediumTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    public SanFransiscoMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyFont();
        }
    }

    private void applyFont() {
        try {
            Typeface tf = FontLoader.loadTypeface(R.font.font_name_medium, this.getContext());
            this.setTypeface(tf);
        } catch (Exception e) {
            e.printStackTrace();
            // Passing null drops any typeface taken from the view's attributes, so the text falls
            // back to the default.
            this.setTypeface(null);
        }
    }
}
