/*
 * Draws a horizontal 24-hour timeline that starts at the full hour of times.lastLocation, with
 * shaded bands, hour ticks along the top and bottom, and two-hour labels. Its size comes from
 * onLayout and its data from setGun. Both call buildSlots, which does nothing until chartWidth and
 * times are set, so whichever arrives second builds the segment list and triggers a redraw.
 * Segment positions are pixel offsets, with the full width standing for 1440 minutes. viewType,
 * read from the view's tag, chooses between the overlay and current colour schemes in initPaints
 * and onDraw.
 */
package com.draverio.ezanvakti.util;

import app.landebex.DateUtils;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.StringHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class RadioChart extends View {

	/**
	 * One span of the timeline in pixels: start is the x offset from the left edge and length is
	 * its width. isOffset marks the fixed-length bands placed next to some times.
	 */
	public class TimeSegment {
		public float length;
		public String label;
		public float start;
		public boolean isOffset = false;
		public String time = "";

		public TimeSegment() {

		}
	}
	public float chartWidth;
	public float chartHeight;
	/**
	 * Tag value that selects the current-segment look; it is also the default for viewType when
	 * the tag is absent or not a number.
	 */
	public static int currentType = 1;
	/**
	 * Never assigned in the shown code, so it keeps Java's default of 0, and a tag of 0 selects
	 * the overlay look.
	 */
	public static int overlayType;
	public boolean formatFlag;
	public Paint strokePaint;
	public Paint textPaint;
	public Paint linePaint;
	public UpdateTimes times;
	public float margin = 0f;
	public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Replaced by a new list on each buildSlots. The order is t1, t2, t7, t8, t3, t4, t9, t5, t6,
	 * so the offset bands sit among the regular spans rather than at the end.
	 */
	public ArrayList<TimeSegment> slots = new ArrayList<RadioChart.TimeSegment>();
	/**
	 * Full hour of times.lastLocation; it is the left edge of the timeline and the base for the
	 * hour labels.
	 */
	public int hour = 0;
	public float topOffset = 0f;
	public float tickHeight = 0f;
	public float labelSize;
	public boolean nightMode = false;
	public int viewType = currentType;
	public Context context;
	/**
	 * Length in minutes of each of the three offset bands, as passed to setGun.
	 */
	public int minuteOffset;

	public RadioChart(Context context) {
		super(context);
		this.context = context;
		initPaints();
	}

	public RadioChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
	}

	public final void initPaints() {
		try {
			// getTag() returns null when no tag is set, and parseInt throws on non-numeric text;
			// either exception is swallowed and viewType keeps currentType.
			viewType = Integer.parseInt(getTag().toString());
		} catch (Exception e) {
		}

		int currentNightMode = getResources().getConfiguration().uiMode
				& Configuration.UI_MODE_NIGHT_MASK;

		// Any other mode value, such as undefined, leaves nightMode at false.
		switch (currentNightMode) {
		case Configuration.UI_MODE_NIGHT_NO:
			nightMode = false;
			break;

		case Configuration.UI_MODE_NIGHT_YES:
			nightMode = true;
			break;
		}
		this.strokePaint = new Paint();

		strokePaint.setAntiAlias(true);
		strokePaint.setStrokeWidth(1);
		if (viewType == overlayType)
			strokePaint.setColor(Color.WHITE);
		if (viewType == currentType)
			strokePaint.setColor(context.getResources().getColor(
					R.color.current_segment_border));
		strokePaint.setStyle(Paint.Style.STROKE);

		strokePaint.setDither(true);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		// labelSize is still 0 here because onLayout has not run yet; onDraw sets the real text
		// size before drawing.
		textPaint.setTextSize(labelSize);

		linePaint = new Paint();
		linePaint.setAntiAlias(true);
		linePaint.setStrokeWidth(2);
		linePaint.setColor(Color.WHITE);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeJoin(Paint.Join.ROUND);

	}

	/**
	 * Integer division truncates toward zero, so 119,999 ms gives 1, and an end before the start
	 * gives a negative count.
	 */
	public final int minutesBetween(long start, long end) {
		return (int) ((end - start) / (1000 * 60));
	}

	/**
	 * Maps a minute count onto the full width: at chartWidth 720 one minute is 0.5 px, so 90
	 * minutes is 45 px.
	 */
	public final float minutesToWidth(int minutes) {
		return (chartWidth * minutes) / 1440f;
	}

	public final void buildSlots() {

		// Called from both onLayout and setGun, and returns early until both the size and the
		// times exist.
		if (chartWidth == 0f || times == null)
			return;

		hour = times.lastLocation.getHours();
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

		// The scale starts at the full hour, so the first span begins at the minute part: with
		// lastLocation at 05:30 and chartWidth 720, start is 15 px. Each later span starts where
		// the previous one ends.
		t1.start = minutesToWidth(times.lastLocation.getMinutes());
		t1.length = minutesToWidth(minutesBetween(times.lastLocation.getTime(),
				times.lastCity.getTime()));
		t1.time = DateUtils.formatTime(times.lastLocation,formatFlag);
		t1.label = context.getString(R.string.vakit_sabah);

		t2.start = t1.start + t1.length;
		t2.length = minutesToWidth(minutesBetween(times.lastCity.getTime(),
				times.lastMethod.getTime()));
		t2.time = DateUtils.formatTime(times.lastCity ,formatFlag);
		t2.label = "";

		// offset bands after sunrise, before noon and before evening
		t7.isOffset = true;
		t7.label = "";
		t7.length = minutesToWidth(minuteOffset);
		t7.start = t2.start;

		t3.start = t2.start + t2.length;
		t3.length = minutesToWidth(minutesBetween(times.lastMethod.getTime(),
				times.lastDistance.getTime()));
		t3.time = DateUtils.formatTime(times.lastMethod,formatFlag);
		t3.label = context.getString(R.string.vakit_ogle);

		t8.isOffset = true;
		t8.label = "";
		t8.length = minutesToWidth(minuteOffset);
		// t7 begins with t2, t8 ends exactly where t3 begins, and t9 ends where t5 begins.
		t8.start = t3.start - t8.length;

		t4.start = t3.start + t3.length;
		t4.length = minutesToWidth(minutesBetween(times.lastDistance.getTime(),
				times.lastPrefs.getTime()));
		t4.time = DateUtils.formatTime(times.lastDistance,formatFlag);
		t4.label = context.getString(R.string.vakit_ikindi);

		t9.isOffset = true;
		t9.label = "";
		t9.length = minutesToWidth(minuteOffset);
		t9.start = t4.start + t4.length - t9.length;

		t5.start = t4.start + t4.length;
		t5.length = minutesToWidth(minutesBetween(times.lastPrefs.getTime(),
				times.lastAlarm.getTime()));
		t5.time = DateUtils.formatTime(times.lastPrefs,formatFlag);
		t5.label =context.getString(R.string.vakit_aksam);

		// Next day at the full hour of lastLocation, so t6 runs to the right edge and the spans
		// together cover 24 hours from the scale start.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_YEAR, 1);
		c.set(Calendar.HOUR_OF_DAY, times.lastLocation.getHours());
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);

		t6.start = t5.start + t5.length;
		t6.length = minutesToWidth(minutesBetween(times.lastAlarm.getTime(), c.getTime()
				.getTime()));
		t6.time = DateUtils.formatTime(times.lastAlarm,formatFlag);
		t6.label = context.getString(R.string.vakit_yatsi);

		slots = new ArrayList<RadioChart.TimeSegment>();
		slots.add(t1);
		slots.add(t2);
		slots.add(t7);
		slots.add(t8);
		slots.add(t3);
		slots.add(t4);
		slots.add(t9);
		slots.add(t5);
		slots.add(t6);

		invalidate();

	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Rect r = new Rect(0, 0, (int) chartWidth, (int) chartHeight);

		fillPaint.setStyle(Paint.Style.FILL);
		if (viewType == overlayType) {
			fillPaint.setColor(Color.parseColor("#50000000"));
			canvas.drawRect(r, fillPaint);

		}
		if (viewType == currentType) {
			// The cast applies to labelSize before the arithmetic, so labelSize 10.7 gives 10 * 3
			// / 2 = 15 in integer math; the band starts that far above topOffset.
			Rect r3 = new Rect(0, ((int) topOffset - (int) labelSize * 3 / 2),
					(int) chartWidth, StringHelper.scaleAndOffset((int)tickHeight,5,4,(int)topOffset));
			fillPaint.setColor(Color.parseColor("#40ffffff"));
			canvas.drawRect(r3, fillPaint);

			if (!nightMode) {

				// Drawn only in light mode: a band from 15 dp below the top down to 17 dp above
				// the bottom band.
				Rect r2 = new Rect(
						0,
						(int) (15 * context.getResources()
								.getDisplayMetrics().density),
						(int) chartWidth,
						(int) chartHeight - (int) tickHeight * 5 / 2
								- (int) (17 * context.getResources()
										.getDisplayMetrics().density));
				canvas.drawRect(r2, fillPaint);
			}
			// Band behind the bottom tick row, from 2.5 to 0.5 tick heights above the bottom edge.
			Rect r4 = new Rect(0, (int) chartHeight - (int) tickHeight * 5 / 2,
					(int) chartWidth, (int) chartHeight - (int) tickHeight / 2);
			canvas.drawRect(r4, fillPaint);
		}

		// One hour of width. The 25 iterations cover both ends, from x = 0 to x = chartWidth.
		float offset = chartWidth / 24;
		for (int i = 0; i < 25; i++) {
			canvas.save();

			canvas.drawLine(i * offset, topOffset, i * offset, topOffset
					+ tickHeight, linePaint);
			canvas.drawLine(i * offset, chartHeight - tickHeight * 2, i
					* offset, chartHeight - tickHeight, linePaint);
			canvas.restore();
		}

		textPaint.setTextSize(labelSize * 4 / 5);
		textPaint.setFakeBoldText(true);
		for (int i = 0; i < 13; i++) {

			// Label i is centred on tick 2i + 1 and shows that tick's hour, hence the + 1: with
			// hour 5, i = 0 puts "06" one hour in.
			String s = String.format("%02d", (hour + i * 2) % 24 + 1);

			float width = textPaint.measureText(s);
			canvas.save();
			canvas.drawText(s, i * offset * 2 - width / 2 + offset, topOffset
					- 1, textPaint);
			canvas.restore();
		}

		if (slots.size() == 0)
			return;

		textPaint.setTextSize(labelSize);

		strokePaint.setPathEffect(new DashPathEffect(new float[] { 5, 2, 2 }, 0));

	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {

		// Sizes are set only here, and each one is a fraction of the view: chartHeight 300 gives
		// tickHeight 9.375, topOffset 20 and labelSize about 21.4.
		this.chartWidth = right - left;
		this.chartHeight = bottom - top;
		margin = chartWidth * .03f;
		tickHeight = chartHeight / 32;
		topOffset = chartHeight / 15;
		labelSize = chartHeight / 14;

		buildSlots();

	}

	/**
	 * buildSlots reads all six dates of gunTimes, so each must be set before the view has a size
	 * or at the time this is called.
	 */
	public void setGun(UpdateTimes gunTimes, int minutesOffset,
			boolean formatFlag) {
		this.times = gunTimes;
		this.minuteOffset = minutesOffset;
		this.formatFlag = formatFlag;
		buildSlots();
	}
}
