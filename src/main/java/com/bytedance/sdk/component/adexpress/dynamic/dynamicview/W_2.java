package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Drawable that fills a rounded rectangle inset by A on every side, with corner radius D.
 */
public final class W_2 extends Drawable {
    public RectF C;
    public Paint B;
    public int D;
    public int A;

    @Override // android.graphics.drawable.Drawable
    public final void draw(Canvas canvas) {
        // C is created only in setBounds, so bounds must be set before drawing.
        canvas.drawRoundRect(C, (float) D, (float) D, B);
    }

    @Override // android.graphics.drawable.Drawable
    public final int getOpacity() {
        // Always reported as translucent, whatever the paint colour.
        return PixelFormat.TRANSLUCENT;
    }

    @Override // android.graphics.drawable.Drawable
    public final void setAlpha(int alpha) {
        B.setAlpha(alpha);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setColorFilter(ColorFilter colorFilter) {
        B.setColorFilter(colorFilter);
    }

    @Override // android.graphics.drawable.Drawable
    public final void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // Example: bounds (0,0,100,40) with A=2 give the rect (2,2,98,38).
        C = new RectF(left + A, top + A, right - A, bottom - A);
    }
}
