package com.draverio.ezanvakti.util.moonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Date;

/**
 * Draws the moon as seen on a date: a dark disc with its lit part. phase is the moon's age as a
 * fraction of the synodic month (0 new, 0.5 full), counted from the new moon of 6 January 2000,
 * 18:14 UTC; before 0.5 the right side is lit (waxing), after it the left side.
 */
public class MoonView extends View {
	public static final long KNOWN_NEW_MOON = 947182440000L;
	public static final double SYNODIC_MONTH = 29.530588853;

	public Date date = new Date();
	public double phase = -1;
	public final Paint darkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint litPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MoonView(Context context) {
		this(context, null);
	}

	public MoonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		darkPaint.setColor(Color.parseColor("#37474F"));
		litPaint.setColor(Color.parseColor("#FFF59D"));
	}

	public void setDate(Date date) {
		this.date = date;
		phase = -1;
	}

	/** Forgets the computed phase, so the next draw works it out from date again. */
	public void reset() {
		phase = -1;
	}

	public void redraw() {
		invalidate();
	}

	/** Works out the phase of date and redraws. */
	public void update() {
		reset();
		getPhase();
		invalidate();
	}

	public double getPhase() {
		if (phase < 0) {
			double days = (date.getTime() - KNOWN_NEW_MOON) / 86400000.0;
			phase = ((days % SYNODIC_MONTH) + SYNODIC_MONTH) % SYNODIC_MONTH / SYNODIC_MONTH;
		}
		return phase;
	}

	/** Lit share of the disc, 0 at new moon and 1 at full moon. */
	public double getIllumination() {
		return (1 - Math.cos(2 * Math.PI * getPhase())) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float r = Math.min(getWidth(), getHeight()) / 2f;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		canvas.drawCircle(cx, cy, r, darkPaint);
		double p = getPhase();
		double c = Math.cos(2 * Math.PI * p);
		boolean waxing = p < 0.5;
		float ew = (float) (r * Math.abs(c));
		Path lit = new Path();
		// the lit half-disc, then the terminator (half an ellipse) back to the top
		lit.arcTo(new RectF(cx - r, cy - r, cx + r, cy + r), -90, waxing ? 180 : -180);
		lit.arcTo(new RectF(cx - ew, cy - r, cx + ew, cy + r), 90, waxing == (c > 0) ? -180 : 180);
		lit.close();
		canvas.drawPath(lit, litPaint);
	}
}
