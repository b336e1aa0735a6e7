/*
 * The draw and measure passes both run apply, so text is measured in the same typeface it is drawn
 * in. Any style the old typeface had but the new one lacks is simulated.
 */
package com.draverio.ezanvakti.kuran;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Span that draws its text in the given typeface (the family name is kept for TypefaceSpan).
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        if (typeface == null)
            return;
        Typeface old = paint.getTypeface();
        int style = old == null ? 0 : old.getStyle();
        // An old bold-italic style (3) with a plain new typeface (0) gives fake 3, so both fake
        // bold and the skew are applied.
        int fake = style & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0)
            paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0)
            paint.setTextSkewX(-0.25f);
        paint.setTypeface(typeface);
    }
}
