/*
 * Draws a background image stretched over the whole view, centred and rotated by the north angle.
 * setNorth and setAci store an angle and call invalidate, so the framework later runs onDraw,
 * which builds a fresh Paint each frame and hands off to drawbg.
 */
package com.draverio.ezanvakti.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.draverio.ezanvakti.R;

@SuppressLint("DrawAllocation")
public class CompassView extends View {
	private Paint paint;
	private Bitmap bg;
	private Bitmap igne;
	/**
	 * Passed to Canvas.rotate, which reads it as degrees; setNorth replaces it.
	 */
	private float north = (float) (-(Math.PI / 6));
	/**
	 * Set while drawbg runs; a call that finds it set logs and returns without drawing anything.
	 */
	private boolean isDrawing = false;
	float bearing = 0, declination = 0, aci = 0;

	public CompassView(Context context, AttributeSet atts) {
		super(context, atts);
		bg = BitmapFactory.decodeResource(getResources(),
				R.drawable.yonler);
		igne = BitmapFactory.decodeResource(getResources(),
				R.drawable.pusulaigne);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint = new Paint();
		canvas.drawColor(Color.TRANSPARENT);
		paint.setAntiAlias(true);
		paint.setColor(Color.BLACK);
		paint.setStyle(Style.FILL);
		drawbg(canvas);
	}

	private void drawbg(Canvas canvas) {
		if (isDrawing) {
			Log.v("isReturn", "true");
			return;
		}
		isDrawing = true;
		int w = getWidth();
		int h = getHeight();
		int cx = w / 2;
		int cy = h / 2;
		// save and restore bracket the translate and rotate so drawing after restore starts from
		// the untransformed canvas.
		canvas.save();
		canvas.translate(cx, cy);
		// Java's % keeps the sign of the dividend: -30 stays -30, while 370 becomes 10.
		canvas.rotate((north % 360));
		// The destination rect spans the full view around the translated origin, so a 200x100 view
		// maps the image onto (-100,-50)-(100,50), stretched regardless of its own aspect ratio.
		canvas.drawBitmap(
				bg,
				new Rect(0, 0, bg.getWidth(), bg.getHeight()),
				new Rect(-w / 2, -h / 2, w / 2, h / 2), paint);

		canvas.restore();
		
		canvas.save();
		canvas.translate(cx, cy);
		canvas.rotate(((north + bearing) % 360));
		
		canvas.restore();
		isDrawing = false;
	}

	public void setNorth(float n) {
		north = n;
		invalidate();
	}

	/**
	 * The value goes into bearing, which drawbg adds to north.
	 */
	public void setAci(float h) {
		bearing = h;
		invalidate();
	}

}
