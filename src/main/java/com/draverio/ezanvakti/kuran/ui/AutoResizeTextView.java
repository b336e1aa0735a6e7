package com.draverio.ezanvakti.kuran.ui;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line text view that shrinks its text (between the min and max sizes, in px) until it
 * fits its width.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public float minTextSize = 10;
    public float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void setMinTextSize(float size) {
        minTextSize = size;
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
    }

    /** The largest size between min and max at which the text fits the given width. */
    public float fitTextSize(int width) {
        TextPaint paint = new TextPaint(getPaint());
        String text = getText().toString();
        float size = Math.max(maxTextSize, minTextSize);
        for (; size > minTextSize; size -= 1f) {
            paint.setTextSize(size);
            if (paint.measureText(text) <= width)
                break;
        }
        return size;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width > 0 && maxTextSize > 0) {
            float size = fitTextSize(width);
            if (size != getTextSize())
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        super.onLayout(changed, left, top, right, bottom);
    }
}
