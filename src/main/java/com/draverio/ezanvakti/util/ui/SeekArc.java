/*
 * Draws a full grey ring and, over it, a clockwise arc from the top whose sweep is progress out of
 * max. The setters clamp their values and redraw. The mode setters change only the progress
 * colour.
 */
package com.draverio.ezanvakti.util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular arc showing progress of max as a swept angle over a grey track. In sync mode (the
 * counting service drives it) the progress is drawn in a second colour.
 */
public class SeekArc extends View {

    public static final int NORMAL_COLOR = Color.parseColor("#2E7D32");
    public static final int SYNC_COLOR = Color.parseColor("#1565C0");

    public int max = 100;
    public int progress = 0;
    public boolean syncMode = false;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    public SeekArc(Context context) {
        super(context);
        init();
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float width = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(width);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(NORMAL_COLOR);
    }

    public void setMax(int max) {
        // A maximum of at least 1 keeps the sweep division in onDraw from dividing by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to 0..max against the current maximum.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setSyncMode() {
        syncMode = true;
        progressPaint.setColor(SYNC_COLOR);
        invalidate();
    }

    public void setNonSyncMode() {
        syncMode = false;
        progressPaint.setColor(NORMAL_COLOR);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the ring's outer edge inside the padded area.
        float inset = trackPaint.getStrokeWidth() / 2;
        arcRect.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawArc(arcRect, -90, 360, false, trackPaint);
        // Starting at -90 puts zero at the top. Example: max 33 and progress 11 sweep 360 * 11 /
        // 33 = 120 degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / max, false, progressPaint);
    }
}
