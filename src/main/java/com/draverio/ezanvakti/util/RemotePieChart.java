/*
 * Draws a half-dial for a whole day. The view shows the upper half of a circle whose centre sits
 * on the view's bottom edge, and 1440 minutes span the 180 degrees from 9 o'clock over the top to
 * 3 o'clock. setGun builds the paints and the angle segments and sets hasData; onDraw returns
 * early until then. Each draw lays down hour ticks, two-hour labels, shaded offset wedges, segment
 * labels and boundary lines, and a pointer bitmap turned to the current time. When showExtra is
 * set, it also draws two rings of arcs over t5, t6 and the gap before t1.
 */
package com.draverio.ezanvakti.util;

import time.TimeUtil;

import app.landebex.DateUtils;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class RemotePieChart extends View {

	/**
	 * Plays the same role as in the timeline, but start and length are angles in degrees from the
	 * scale start. index ties a segment to highlightIndex and is 0 for the offset wedges.
	 */
	public class TimeSegment {
		public float length;
		public String label;
		public float start;
		public boolean isOffset = false;
		public String time = "";
		public int index;

		public TimeSegment() {
		}
	}

	public float pieWidth, pieHeight;
	public Paint strokePaint;
	public Paint textPaint;
	public Paint tickPaint;
	public UpdateTimes gunTimes;
	public float margin = 0f;
	public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public ArrayList<TimeSegment> slots = new ArrayList<RemotePieChart.TimeSegment>();
	public int hour = 0;
	public float labelSize;
	public int ringSize;
	public Context context;
	/**
	 * Compared with TimeSegment.index in onDraw. setGun maps hl so that hl 1 gives 6 and any other
	 * hl gives hl - 1; for example, hl 3 highlights t2.
	 */
	public int highlightIndex;
	/**
	 * setGun sets this to the minute part of lastLocation, not to its minutesOffset argument;
	 * onDraw uses it for the gap between the full hour and t1.
	 */
	public int minuteOffset = 0;
	public boolean clockwise = false;
	/**
	 * Wedge bounds run from 2/24 to 22/24 of pieWidth on both axes, a radius of 10/24 pieWidth.
	 * They are centred at pieWidth/2 vertically, so they match the rotation centre pieHeight/2
	 * only when pieHeight equals pieWidth, that is, when the view is half as tall as it is wide.
	 */
	public RectF arcBounds;

	public RemotePieChart(Context context) {
		super(context);
		this.context = context;
	}

	public RemotePieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final int minutesBetween(long start, long end) {
		return (int) ((end - start) / (1000 * 60));
	}

	/**
	 * Half a turn stands for a day: 60 minutes gives 7.5 degrees, matching the tick step, and 1440
	 * minutes gives 180.
	 */
	public final float minutesToAngle(int minutes) {
		return (180 * minutes) / 1440f;
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		super.onDraw(canvas);

		if (!hasData)
			return;

		// A turn of 180 degrees (or -180, the same turn) carries the tick drawn at the right edge
		// over to 9 o'clock. Each step then adds 7.5 degrees, one hour, so the 25 ticks reach 3
		// o'clock, with the 8 px ticks every two hours.
		float rotor = clockwise ? 180f : -180f;

		for (int i = 0; i < 25; i++) {
			canvas.save();
			canvas.rotate(rotor, pieWidth / 2, pieHeight / 2);

			if (i % 2 == 0) {
				float x = pieWidth - margin;
				canvas.drawLine(x - 8f, pieHeight / 2, x, pieHeight / 2,
						tickPaint);
			} else {
				float x = pieWidth - margin;

				canvas.drawLine(x - 3f, pieHeight / 2, x, pieHeight / 2,
						tickPaint);
			}

			canvas.restore();
			rotor += 15 / 2f;
		}

		textPaint.setTextSize(labelSize);
		textPaint.setFakeBoldText(true);
		textPaint.setColor(Color.parseColor("#ffffffff"));
		if (slots.size() == 0)
			return;
		// Text is drawn upright at 12 o'clock and turned by i * 15 - 90, so label 0 lands at 9
		// o'clock and each following label is two hours on. With hour 5, "05" is at the start,
		// "17" at the top and "05" again at 3 o'clock. The last label lies past 3 o'clock, below
		// the centre.
		for (int i = 0; i < 14; i++) {

			int hr = (hour + i * 2) % 24;
			String s = TimeUtil.concat((hr < 10 ? "0" : ""),hr);

			float width = textPaint.measureText(s);

			canvas.save();
			canvas.rotate(i * 15 - 90, pieWidth / 2, pieHeight / 2);
			canvas.drawText(s, (pieWidth - width) / 2, margin + 8 + labelSize,
					textPaint);
			canvas.restore();

		}

		fillPaint.setColor(Color.parseColor("#aa5c0909"));

		// Offset wedges are filled to the centre with a translucent colour before the labels and
		// lines, which then draw over them.
		for (int seg = 0; seg < slots.size(); seg++) {
			if (slots.get(seg).isOffset) {
				// Subtracting 180 moves drawArc's zero from 3 o'clock to 9 o'clock, where the
				// scale starts. The showExtra rings further down use their own bounds, so these
				// wedges always keep the bounds set at layout.
				canvas.drawArc(arcBounds, slots.get(seg).start - 180,
						slots.get(seg).length, true, fillPaint);
			}
		}

		// angle taken up by one label height on the ring
		float tm = (float) ((360 * labelSize) / (Math.PI * 2 * pieWidth / 2));

		// Turning to the segment's middle plus half of tm centres the label's height, rather than
		// its baseline, on the midline; with pieWidth 600 and labelSize 20, tm is about 3.8
		// degrees. Text starts 13/48 of pieWidth out from the centre and runs outward.
		for (int seg = 0; seg < slots.size(); seg++) {
			canvas.save();
			float start = slots.get(seg).start - 180;
			canvas.rotate((slots.get(seg).length + tm) / 2 + start, pieWidth / 2,
					pieHeight / 2);

			textPaint.setColor(highlightIndex == slots.get(seg).index ? Color.parseColor("#ff3afff8") : Color.WHITE);

			canvas.drawText(slots.get(seg).label, 37 * pieWidth / 48, pieHeight / 2,
					textPaint);

			canvas.restore();
		}

		textPaint.setTextSize(labelSize * 3 / 4);

		// Boundary lines mark the start of each regular segment and reach 22/24 of pieWidth, the
		// outer edge of arcBounds; offset wedges get no line.
		for (int seg = 0; seg < slots.size(); seg++) {
			if (!slots.get(seg).isOffset) {
				canvas.save();
				float start = slots.get(seg).start - 180;
				canvas.rotate(start, pieWidth / 2, pieHeight / 2);

				canvas.drawLine(pieWidth / 2, pieHeight / 2, 22 * pieWidth / 24,
						pieHeight / 2, strokePaint);

				canvas.restore();
			}

		}

		canvas.save();

		// Scaled to three quarters of its own width, and to three quarters of pieHeight in height.
		Bitmap rot = BitmapFactory.decodeResource(getResources(),
		 R.drawable.remotechart_findrot_w_blue);

		int rotWidth = rot.getWidth();
		int rotHeight = rot.getHeight();

		if (rotWidth == 0 || rotHeight == 0)
			return;

		float scaleWidth = (float) rotWidth * 3f / 4 / rotWidth;
		float scaleHeight = 3f * pieHeight / 4 / rotHeight;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		Bitmap resizedRot = Bitmap.createBitmap(rot, 0, 0, rotWidth, rotHeight,
				matrix, false);

		int left = ((int) pieWidth - resizedRot.getWidth()) >> 1;
		int top = ((int) pieHeight - resizedRot.getHeight()) >> 1;
		// The pointer angle is minutesElapsed converted like any span, minus 90, so at 0 minutes
		// the bitmap is turned a quarter turn counterclockwise from how it is drawn.
		canvas.rotate(minutesToAngle(minutesElapsed())  - 90, (int)pieWidth >> 1,
				(int)pieHeight >> 1);
		canvas.drawBitmap(resizedRot, left, top, null);
		canvas.restore();

		if (showExtra) {

			int focusWidth = (int) (pieWidth / 60);

			float sweep = minutesToAngle(minuteOffset);

			// slots.get(7) and get(8) are t5 and t6 because of the order built in setGun, so
			// sweep0 covers t5 and t6 plus the gap before t1. With t5 plus t6 at 60 degrees and
			// lastLocation at :30, sweep0 is 63.75 and each third is 21.25.
			float sweep0 = sweep + slots.get(7).length + slots.get(8).length;

			Paint paint = new Paint();
			paint.setColor(Color.parseColor("#443afff8"));
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(focusWidth);
			float padding = pieWidth * 39 / 48 / 2;

			RectF arcBounds = new RectF(pieWidth / 2 - padding, pieWidth / 2
					- padding, pieWidth / 2 + padding, pieWidth / 2 + padding);

			// The outer ring has three equal arcs from t5's start; each starts 0.5 degrees late
			// and is 0.5 shorter, leaving half-degree gaps. The part of sweep0 past 3 o'clock
			// falls below the centre, and the arc at -179.5 draws that same gap at the scale
			// start.
			canvas.drawArc(
					arcBounds,
					(slots.get(7).start - 180 + .5f),
					sweep0 / 3 - .5f,
					false,
					paint);
			canvas.drawArc(
					arcBounds,
					(slots.get(7).start - 180 + .5f + sweep0 / 3),
					sweep0 / 3 - .5f,
					false,
					paint);
			canvas.drawArc(
					arcBounds,
					(slots.get(7).start - 180 + .5f + sweep0 * 2 / 3), sweep0 / 3
							- .5f, false, paint);

			canvas.drawArc(
					arcBounds,
					-179.5f,
					minutesToAngle(minuteOffset) - .5f,
					false,
					paint);

			paint.setColor(Color.parseColor("#44FFFFFF"));
			// The inner ring sits 1.25 stroke widths inside the outer one: pieWidth 600 gives
			// focusWidth 10, an outer radius of 243.75 and an inner radius of 231.25. Its span is
			// split into halves instead of thirds.
			padding = (pieWidth * 39 / 48 - focusWidth * 5 / 2) / 2;

			arcBounds = new RectF(pieWidth / 2 - padding, pieWidth / 2
					- padding, pieWidth / 2 + padding, pieWidth / 2 + padding);

			canvas.drawArc(
					arcBounds,
					(slots.get(7).start - 180 + .5f),
					sweep0 / 2 - .5f,
					false,
					paint);
			canvas.drawArc(
					arcBounds,
					(slots.get(7).start - 180 + .5f + sweep0 / 2),
					sweep0 / 2 - .5f,
					false,
					paint);

			canvas.drawArc(
					arcBounds,
					-179.5f,
					minutesToAngle(minuteOffset) - .5f,
					false,
					paint);
		}
	}

	public boolean hasData = false;

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Doubling the height puts pieHeight/2, the centre of every rotation, on the view's bottom
		// edge, so only the upper half of the circle shows.
		this.pieWidth = right - left;
		this.pieHeight = bottom - top;
		this.pieHeight *= 2;

		margin = pieWidth * .03f;

		DisplayMetrics displayMetrics = context.getResources()
				.getDisplayMetrics();

		float dpWidth = (displayMetrics.widthPixels / displayMetrics.density);

		// Screens narrower than 359 dp get smaller labels.
		if (dpWidth < 359) {
			this.labelSize = this.pieHeight / 35;
			ringSize = 320;
		} else {
			this.labelSize = this.pieHeight / 30;
			ringSize = 360;
		}

		arcBounds = new RectF(2 * pieWidth / 24, 2 * pieWidth / 24,
				22 * pieWidth / 24, 22 * pieWidth / 24);
	}

	public boolean showExtra = false;

	// Minutes passed since the full hour of the first prayer time of the day
	public final int minutesElapsed() {
		Date c = new Date();

		Calendar cc = Calendar.getInstance();
		cc.set(Calendar.MILLISECOND, 0);
		cc.set(Calendar.SECOND, 0);
		cc.set(Calendar.MINUTE, 0);
		cc.set(Calendar.HOUR_OF_DAY, gunTimes.lastLocation.getHours());

		// cc is today at lastLocation's full hour H. Before cc, if the clock hour is below H, the
		// count runs from H yesterday: with H at 5 and the time 03:20, the result is (24 - 5 + 3)
		// * 60 + 20 = 1340. From cc on, it is plain elapsed time, so 07:45 gives 165.
		if (c.getTime() < cc.getTime().getTime()) {
			if (c.getHours() < cc.getTime().getHours()) {
				int a = (24 - cc.getTime().getHours()) + c.getHours();
				int hoursInMinutes = a * 60;
				return hoursInMinutes + c.getMinutes();
			} else {
				return gunTimes.lastLocation.getMinutes() - c.getMinutes();
			}
		} else {
			return (int) ((c.getTime() - cc.getTimeInMillis()) / (1000 * 60));
		}
	}

	public void setGun(UpdateTimes gunTimes, int hl, boolean clockwise,
			boolean showExtra, int minutesOffset, boolean formatFlag) {
		this.showExtra = showExtra;
		minuteOffset = gunTimes.lastLocation.getMinutes();
		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(1);
		strokePaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextSize(labelSize);

		tickPaint = new Paint();
		tickPaint.setAntiAlias(true);
		tickPaint.setStrokeWidth(3);
		tickPaint.setColor(Color.WHITE);
		tickPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setStrokeJoin(Paint.Join.ROUND);
		this.clockwise = clockwise;
		highlightIndex = hl == 1 ? 6 : hl - 1;

		hour = gunTimes.lastLocation.getHours();
		TimeSegment t1, t2, t3, t4, t5, t6, t7, t8, t9;

		t1 = new TimeSegment();
		t2 = new TimeSegment();
		t3 = new TimeSegment();
		t4 = new TimeSegment();
		t5 = new TimeSegment();
		t6 = new TimeSegment();
		t7 = new TimeSegment();
		t8 = new TimeSegment();
		t9 = new TimeSegment();
		// Angles follow the same chain as the timeline's pixels: t1 starts at the minute part of
		// lastLocation, so 05:30 gives 3.75 degrees, and each span starts where the previous one
		// ends.
		t1.start = minutesToAngle(gunTimes.lastLocation.getMinutes());
		t1.length = minutesToAngle(minutesBetween(gunTimes.lastLocation.getTime(),
				gunTimes.lastCity.getTime()));
		t1.time = DateUtils.formatTime(gunTimes.lastLocation,formatFlag);
		t1.label = context.getString(R.string.vakit_sabah);
		t1.index = 1;

		t2.start = t1.start + t1.length;
		t2.length = minutesToAngle(minutesBetween(gunTimes.lastCity.getTime(),
				gunTimes.lastMethod.getTime()));
		t2.time = DateUtils.formatTime(gunTimes.lastCity,formatFlag);

		if (showExtra){
			t2.label = context.getString(R.string.israk);
		}
		else
			t2.label = "";

		t2.index = 2;

		t7.isOffset = true;
		t7.label = "";
		// The wedge size comes from the minutesOffset argument, so 45 minutes gives 5.625 degrees.
		// t7 starts with t2, t8 ends at t3.start, and t9 ends at t5.start.
		t7.length = minutesToAngle(minutesOffset);
		t7.start = t2.start;

		t3.start = t2.start + t2.length;
		t3.length = minutesToAngle(minutesBetween(gunTimes.lastMethod.getTime(),
				gunTimes.lastDistance.getTime()));
		t3.time = DateUtils.formatTime(gunTimes.lastMethod,formatFlag);
		t3.label = context.getString(R.string.vakit_ogle);
		t3.index = 3;

		t8.isOffset = true;
		t8.label = "";
		t8.length = minutesToAngle(minutesOffset);
		t8.start = t3.start - t8.length;

		t4.start = t3.start + t3.length;
		t4.length = minutesToAngle(minutesBetween(gunTimes.lastDistance.getTime(),
				gunTimes.lastPrefs.getTime()));
		t4.time = DateUtils.formatTime(gunTimes.lastDistance,formatFlag);
		t4.label = context.getString(R.string.vakit_ikindi);
		t4.index = 4;

		t9.isOffset = true;
		t9.label = "";
		t9.length = minutesToAngle(minutesOffset);
		t9.start = t4.start + t4.length - t9.length;

		t5.start = t4.start + t4.length;
		t5.length = minutesToAngle(minutesBetween(gunTimes.lastPrefs.getTime(),
				gunTimes.lastAlarm.getTime()));
		t5.time = DateUtils.formatTime(gunTimes.lastPrefs,formatFlag);
		t5.label =context.getString(R.string.vakit_aksam);
		t5.index = 5;

		// Next day at lastLocation's full hour, so t6 ends at 180 degrees, at 3 o'clock.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 1);
		c.set(Calendar.HOUR_OF_DAY, gunTimes.lastLocation.getHours());
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		t6.start = t5.start + t5.length;
		t6.length = minutesToAngle(minutesBetween(gunTimes.lastAlarm.getTime(), c.getTime()
				.getTime()));
		t6.time = DateUtils.formatTime(gunTimes.lastAlarm,formatFlag);
		t6.label = context.getString(R.string.vakit_yatsi);
		t6.index = 6;

		// This list order fixes the positions onDraw reads: position 7 is t5 and position 8 is t6.
		slots = new ArrayList<RemotePieChart.TimeSegment>();
		slots.add(t1);
		slots.add(t2);
		slots.add(t7);
		slots.add(t8);
		slots.add(t3);
		slots.add(t4);
		slots.add(t9);
		slots.add(t5);
		slots.add(t6);

		// Set only after the list is complete and just before gunTimes, which minutesElapsed needs
		// once onDraw passes this check.
		hasData = true;
		this.gunTimes = gunTimes;
		invalidate();
	}
}
