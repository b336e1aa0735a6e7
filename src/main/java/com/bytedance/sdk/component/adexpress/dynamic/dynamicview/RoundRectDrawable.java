package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Drawable that fills a rounded rectangle, inset on every side, with the given corner radius.
 */
public final class RoundRectDrawable extends Drawable {
    public RectF rect;
    public Paint paint;
    public int cornerRadius;
    public int inset;

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // rect is created only in setBounds, so bounds must be set before drawing.
        canvas.drawRoundRect(rect, (float) cornerRadius, (float) cornerRadius, paint);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Always reported as translucent, whatever the paint colour.
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds (0,0,100,40) with inset=2 give the rect (2,2,98,38).
        rect = new RectF(left + inset, top + inset, right - inset, bottom - inset);
    }
}
