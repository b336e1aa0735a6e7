/*
 * A text view that loads the menu font in its constructors, outside the layout editor, and records
 * in customFontApplied whether that font ended up set. A load failure is printed, and the existing
 * typeface stays.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.R;

import fonts.FontLoader;

public class MenuTextView extends AppCompatTextView {

    /**
     * Stays false in the layout editor, where loading is skipped, and when loading throws or
     * returns null.
     */
    public boolean customFontApplied;

    public MenuTextView(Context context) {
        super(context);
        if (!isInEditMode()) {
            applyCustomFont();
        }
    }

    public MenuTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            applyCustomFont();
        }
    }

    public MenuTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            applyCustomFont();
        }
    }


    private void applyCustomFont() {
        Typeface typeface = null;
        try {
            typeface = FontLoader.loadTypeface(R.font.font_name_menu, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result is not passed on, so the typeface from the view's attributes is kept.
        if (typeface != null)
            this.setTypeface(typeface);
        // This is a reference comparison, so it is true when the loaded typeface is the view's
        // current one. If loading failed, the result is false.
        customFontApplied = (typeface != null && this.getTypeface() == typeface);
    }
}
