/*
 * The image is clipped to a circle inset inside the ring, and the ring is drawn on top. Its colour
 * and shape are chosen from status on every draw, so setStatus invalidates the view. While the
 * status is LOADING, onDraw reschedules itself every 30 ms, so the ring keeps turning until the
 * status changes.
 */
package com.draverio.ezanvakti.stories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Round story cover with a ring around it: coloured while unseen, grey once opened, and a
 * turning dashed ring while the story loads.
 */
public class InsLoadingView extends AppCompatImageView {
    public enum Status {LOADING, CLICKED, UNCLICKED}

    public Status status = Status.UNCLICKED;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path clip = new Path();
    public final RectF bounds = new RectF();
    public float angle;

    public InsLoadingView(Context context) {
        this(context, null);
    }

    public InsLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        ringPaint.setStyle(Paint.Style.STROKE);
        // At density 2 the stroke is 6 px wide.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float ring = ringPaint.getStrokeWidth();
        // The stroke is centred on bounds, so insetting by half its width keeps the whole ring
        // inside the view; a 6 px stroke gives an inset of 3 px.
        bounds.set(ring / 2, ring / 2, getWidth() - ring / 2, getHeight() - ring / 2);
        clip.reset();
        // The ring's inner edge lies half a stroke inside bounds, and the clip sits 1.5 strokes
        // inside, leaving a gap of one stroke width between the ring and the picture.
        clip.addOval(bounds.left + ring * 1.5f, bounds.top + ring * 1.5f, bounds.right - ring * 1.5f, bounds.bottom - ring * 1.5f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        ringPaint.setColor(status == Status.CLICKED ? Color.LTGRAY : Color.rgb(0xE1, 0x30, 0x6C));
        if (status == Status.LOADING) {
            canvas.drawArc(bounds, angle, 270, false, ringPaint);
            // At 10 degrees per frame, a full turn takes 36 frames, about 1.08 s at 30 ms each.
            angle = (angle + 10) % 360;
            postInvalidateDelayed(30);
        } else {
            canvas.drawOval(bounds, ringPaint);
        }
    }
}
