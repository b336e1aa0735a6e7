// Stand-in for aH, the star-rating view of the Pangle (ByteDance) ad SDK's render layer (renamed): draws the score as five stars' worth
// of filled squares in the given colour and size.
package com.bytedance.sdk.component.adexpress.lc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class aH extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double score;
    private int starSize;

    public aH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void Lxb(double score, int color, int starSize, int height) {
        this.score = score;
        this.starSize = starSize;
        paint.setColor(color);
        setMinimumHeight(height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize * getResources().getDisplayMetrics().density;
        float top = (getHeight() - size) / 2f;
        for (int i = 0; i < 5; i++) {
            double fill = Math.max(0, Math.min(1, score - i));
            if (fill > 0) canvas.drawRect(i * size, top, (float) (i * size + fill * size * 0.9f), top + size * 0.9f, paint);
        }
    }
}
