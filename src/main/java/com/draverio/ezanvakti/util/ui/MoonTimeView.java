/*
 * Draws a round day dial in which the sun hand turns once every twelve hours, so one day covers
 * 720 degrees clockwise from the top. onLayout squares the view and calls initResources, which
 * builds bitmaps, arc paths and paints for the chosen style. setGun then turns six dates of today
 * and three of tomorrow into a list of events with angles and measured label spans, picks the
 * current phase and builds the countdown text. onDraw reads that shared state each frame: it draws
 * markers and curved labels only inside a window that starts at the current angle, then the
 * background, countdown, phase title, hands and three fixed labels. setStyle and setBitmaps must
 * come before layout, and setGun after it, because setGun measures text with paints that
 * initResources creates.
 */
package com.draverio.ezanvakti.util.ui;

import time.TimeUtil;

import app.landebex.NextPrayer;
import app.landebex.UpdateTimes;

import com.draverio.ezanvakti.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoonTimeView extends View {

	/**
	 * One point on the dial plus the label drawn from it up to the next event. angle is degrees
	 * from today's midnight at half a degree per minute; primaryWidth and secondaryWidth are
	 * pixels; span and scaledSecondaryWidth are degrees of arc. kind is 0 for the midnight entry,
	 * 1 to 6 for today's times and 7 or 8 for tomorrow's, and is compared with currentPhase to
	 * pick the accent colour.
	 */
	public class MoonEvent {
		public String primaryText;
		public String secondaryText;
		public float angle;
		public float span;
		public int kind;
		public float primaryWidth;
		public float secondaryWidth;
		public float scaledSecondaryWidth;
	}

	/**
	 * innerPath runs clockwise from 3 o'clock and carries the event labels and the top label;
	 * outerPath runs the other way and carries the two bottom labels. Both are rebuilt on each
	 * initResources.
	 */
	public Path innerPath;
	public Path outerPath;
	public RectF arcBounds;

	/**
	 * Filled in order by setGun; each entry's label fills the arc up to the following entry, so
	 * the label layout assumes ascending angles.
	 */
	public ArrayList<MoonEvent> events;
	/**
	 * Degrees of the sun hand since local midnight, recomputed at the start of every onDraw; from
	 * 0 to just under 720.
	 */
	public float currentAngle;
	/**
	 * Ends initResources as the text offset from the inner path; earlier in that method it briefly
	 * holds the two arc insets.
	 */
	public int strokeMargin;
	/**
	 * Degrees of arc per pixel of text at the view's full width, so a pixel width times it gives
	 * an angle on the dial.
	 */
	public float textScale;
	public float textSize;

	/**
	 * Five sixths of textSize; reset on the secondary paint before each label is fitted.
	 */
	public float smallTextSize;
	public Paint primaryPaint;
	public Paint secondaryPaint;
	public Paint labelPaint;
	public Paint titlePaint;
	public Paint linePaint;

	public Bitmap markerBitmap;
	public Bitmap faceBitmap;
	public Bitmap backgroundBitmap;
	public Bitmap sunBitmap;
	public Bitmap minuteBitmap;
	public Bitmap centerBitmap;

	/**
	 * Markers and labels are drawn only for angles below currentAngle + 360 - sweepAngle, so the
	 * last 60 degrees of the turn ahead of the hand stay empty. gapAngle is the gap between name
	 * and time, and the room kept free before the next event.
	 */
	public float sweepAngle = 60;
	public float gapAngle = 3;
	/**
	 * Ranges from 0 to 6 and is set by setGun from the first of today's times still ahead;
	 * accentColor is set per style in initResources.
	 */
	public int currentPhase = 0;
	public int accentColor = 0;

	/**
	 * Set by setBitmaps; when true, initResources keeps the given bitmaps instead of decoding and
	 * scaling the drawable resources.
	 */
	public boolean bitmapsProvided = false;



	/**
	 * Side of the square the dial is drawn in, the smaller of the laid-out width and height; it is
	 * 0 until onLayout, and initResources does nothing while it is 0.
	 */
	public int size = 0;

	public int width = 0;

	public MoonTimeView(Context context) {
		super(context);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The face is drawn first, so everything after it lies on top.
		Bitmap face = faceBitmap;
		canvas.drawBitmap(face, 0, 0, new Paint());

		// Today's local midnight; the minutes from it to now, halved, give currentAngle. For
		// example, 14:30 is 870 minutes and 435 degrees, 75 degrees into the second turn.
		Calendar c = Calendar.getInstance(); 
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		Date midnight = c.getTime();

		Date now = Calendar.getInstance().getTime();

		currentAngle = minutesToDegrees(minutesBetween(midnight.getTime(), now.getTime()));

		if (this.events != null) {

			// Starts at 1, so the midnight entry gets no marker.
			for (int v = 1; v < this.events.size(); v++) {
				drawEventMarker(canvas, this.events.get(v));
			}

			// Pairs each event with its successor; the last event has none, so it only marks the
			// end of the label before it.
			for (int v = 0; v < this.events.size() - 1; v++) {
				drawEventLabel(canvas, this.events.get(v), this.events.get(v+1));
			}

			// Drawn after the markers and labels and rotated with the hand, so it lies above them.
			this.drawBackground(canvas);
		}

		// The countdown is drawn before the phase title. Both use titlePaint, whose typeface (set
		// by drawTimeText) and alpha (set by drawCenterLabel) stay on it into later frames.
		drawTimeText(canvas);
		drawCenterLabel(canvas);

		drawHands(canvas);

		canvas.save();
		// Integer division: 600 px gives a 20 px label size.
		labelPaint.setTextSize(size / 30);

		// This local width shadows the field, so the rotation centre below uses this.width.
		// innerPath begins at 3 o'clock, so -90 moves its start to 12 o'clock, and subtracting
		// half the text's angle centres leftLabel over the top. At 600 px, 100 px of text turns
		// the canvas to about -99.5 degrees.
		float width = labelPaint.measureText(this.leftLabel);
		canvas.rotate(-textScale*width/2 - 90 , (float) this.width / 2, (float) this.size / 2);
		canvas.drawTextOnPath(this.leftLabel, this.innerPath, 0, 0, labelPaint);
		canvas.restore();


		canvas.save();
		// Turning outerPath's start clockwise by 93 degrees plus the text's angle puts rightLabel
		// just left of 6 o'clock. Because the path runs counter-clockwise, the text reads
		// rightwards and ends about 3 degrees short of the bottom.
		float width2 = labelPaint.measureText(this.rightLabel);
		canvas.rotate(+textScale*width2 + 90 + 3, (float) this.width / 2, (float) this.size / 2);
		canvas.drawTextOnPath(this.rightLabel, this.outerPath, 0, 0, labelPaint);
		canvas.restore();

		canvas.save();
		// bottomLabel starts 2 degrees past 6 o'clock, also reads rightwards, and keeps the size
		// set above, leaving a gap of about five degrees between it and rightLabel.
		canvas.rotate(88 , (float) this.width / 2, (float) this.size / 2);
		canvas.drawTextOnPath(this.bottomLabel, this.outerPath, 0, 0, labelPaint);
		canvas.restore();


		
		// Show center circle
		try
		{
			// Only style 1 draws the centre bitmap, centred on the dial. Any exception here, such
			// as from a null centerBitmap passed to setBitmaps, is swallowed so the frame still
			// completes.
			if (style == 1) {
				canvas.drawBitmap(centerBitmap, this.width/2 - centerBitmap.getWidth()/2, size/2 -  centerBitmap.getHeight()/2, new Paint());
			}
		}
		catch(Exception e)
		{
			
		}
	}

	/**
	 * Draws the current phase's name horizontally centred at 70% of the height. Phases 0 and 6
	 * share one string, and any other value draws an empty string.
	 */
	public final void drawCenterLabel(Canvas c) {

		String label = "";
		// The alpha stays on the shared titlePaint, so from the next frame on the countdown in
		// drawTimeText is drawn at this alpha too.
		titlePaint.setAlpha(128);

		if (currentPhase == 1) { 
			label = getContext().getString(R.string.locationdate).toUpperCase();

		} else if (currentPhase == 2) { 
			label = getContext().getString(R.string.country).toUpperCase();

		} else if (currentPhase == 3) {
			label = getContext().getString(R.string.method).toUpperCase();

		} else if (currentPhase == 4) {
			label = getContext().getString(R.string.horizon).toUpperCase();

		} else if (currentPhase == 5) {
			label = getContext().getString(R.string.prefs).toUpperCase();

		} else if (currentPhase == 6 || currentPhase == 0) {
			label = getContext().getString(R.string.alarm).toUpperCase();
		}

		float width = titlePaint.measureText(label);
		c.drawText(label, this.width / 2 - width / 2, size * 0.7f, titlePaint);

	}

	/**
	 * Turns the full-size background bitmap about the centre by the hand's angle, so it moves with
	 * the sun hand.
	 */
	public final void drawBackground(Canvas c) {

		Paint p = new Paint();

		c.save();
		c.rotate(currentAngle, this.width / 2, this.size / 2);
		c.drawBitmap(backgroundBitmap, 0, 0, p);
		c.restore();
	}

	public final void drawHands(Canvas c) {

		// Hour
		c.save();
		// Half a degree per minute: at 10:25, currentAngle is 625 / 2 = 312.5 degrees. The dashed
		// line runs from the centre up to 14% of the height, and the sun bitmap sits at the top
		// edge.
		c.rotate(currentAngle, this.width / 2, this.size / 2); 
		c.drawLine(width / 2f, size / 2f, width / 2f, size * 0.14f, linePaint);

		Bitmap sun = sunBitmap;
		Paint pt = new Paint();

		c.drawBitmap(sun, width / 2 - sun.getWidth() / 2, 0, pt);

		c.restore();

		//minute
		c.save();
		Date now = Calendar.getInstance().getTime();
		// Six degrees per minute of the hour, ignoring seconds: at 10:25 this gives 150 degrees.
		int minuteAngle = now.getMinutes() * 6;
		c.rotate(minuteAngle, this.width / 2, this.size / 2); 

		Bitmap minute = minuteBitmap;
		Paint ptMinute = new Paint();

		c.drawBitmap(minute, width / 2 - minute.getWidth() / 2, 0, ptMinute);

		c.restore();
	}


	/**
	 * Draws event1's name and time along innerPath in the arc up to event2, fitting the font
	 * first. The current phase's label is centred between the hand and event2. A label whose
	 * successor lies past the window is centred between event1 and the window end. Any other label
	 * is centred between the two events.
	 */
	public final void drawEventLabel(Canvas c, MoonEvent event1, MoonEvent event2) {

		// Resets both paints to full size, because fitTextSize may have shrunk them for the
		// previous label.
		primaryPaint.setTextSize(textSize);
		secondaryPaint.setTextSize(smallTextSize);


		// Skips a pair whose end is at or behind the hand, or whose start lies past the window
		// end; with currentAngle 200, the window ends at 500.
		if ((event2.angle<=currentAngle) || (event1.angle > (currentAngle + 360 - sweepAngle))) {
			return;
		}

		fitTextSize(event1, event2);

		float angle;

		// Example: with the hand at 120, event2 at 160 and a span of 40, the angle is (120 + 160)
		// / 2 - 20 = 120. Its end at 160 passes 157 (event2 minus gapAngle), so it is moved back
		// to 117.
		if (event1.kind == currentPhase) {
			// Center label between the current time and the next event
			angle = (currentAngle + event2.angle)/2 - event1.span/2;
			if (angle + event1.span > (event2.angle - gapAngle)) {
				angle = event2.angle - event1.span - gapAngle;
			}

		} else {

			// Is the end offscreen?
			if (event2.angle > (currentAngle + 360 - sweepAngle)) {
				// Centres between event1 and the window end, but never starts closer than gapAngle
				// to event1.
				angle = (currentAngle + 360 - sweepAngle + event1.angle)/2 - event1.span/2;
				if (angle < (event1.angle + gapAngle)) {
					angle = event1.angle + gapAngle;
				}

				// Center label around arc
			} else {
				// Events at 100 and 160 with a 30-degree span give 130 - 15 = 115, so the label
				// covers 115 to 145.
				angle = (event1.angle + event2.angle)/2 - event1.span/2;
			}

		}

		// Draw label on path
		c.save();
		// The path starts at 3 o'clock while dial angles start at 12, hence the 90-degree offset.
		c.rotate(angle - 90, this.width / 2, this.size / 2); 

		Paint p = primaryPaint;
		// The current phase's name is drawn in the style's accent colour, on a new paint carrying
		// the primary paint's possibly shrunk size.
		if (event1.kind == currentPhase) {
			p = new Paint();
			p.setTextSize(primaryPaint.getTextSize());

			p.setAntiAlias(true);
			p.setColor(accentColor);
					
		}
		// The offset is 1.5 times strokeMargin, e.g. 37 px for style 0 at 600 px, which moves the
		// text off the path toward the centre.
		c.drawTextOnPath(event1.primaryText, this.innerPath, 0, this.strokeMargin * 15 / 10, p);
		c.restore();

		// The midnight event has no time text
		if (event1.kind > 0) {
			c.save();
			// Places the time so that it ends where the span ends: with a 40-degree span and 12
			// degrees of time text, it starts 28 degrees after the name.
			float offset = event1.span - event1.scaledSecondaryWidth + (angle - 90);
			c.rotate(offset, this.width / 2, this.size / 2); 
			c.drawTextOnPath(event1.secondaryText, this.innerPath, 0, this.strokeMargin * 15 / 10, secondaryPaint);
			c.restore();
		}
	}

	/**
	 * Draws the marker bitmap at the event's angle, from the top edge inward. Events up to 20
	 * degrees (40 minutes) behind the hand keep their marker; events at or past the window end get
	 * none.
	 */
	public final void drawEventMarker(Canvas c, MoonEvent event) {

		if ((event.angle <= (currentAngle - 20)) ||(event.angle >= (currentAngle + 360 - sweepAngle))) {
			return;
		}

		Bitmap marker = markerBitmap;
		Paint p = new Paint();

		c.save();
		c.rotate(event.angle, this.width / 2, this.size / 2); 
		c.drawBitmap(marker, width / 2 - marker.getWidth() / 2, 0, p);
		c.restore();
	}

	/**
	 * Shrinks the font by 10% per step until event1's span fits before event2 or the size falls
	 * below a fortieth of the view height. With a height of 600 a size of 30 steps through 27,
	 * 24.3 and so on, with 15 as the floor. The span and widths are written back into event1 and
	 * are measured again at full size on the next call.
	 */
	public final void fitTextSize(MoonEvent event1, MoonEvent event2) {

		// Degrees available between the two events; 06:00 and 08:00 sit at 180 and 240, leaving
		// 60.
		float angle = event2.angle - event1.angle;

		// The first measurement uses the sizes the paints hold, which drawEventLabel has just
		// reset to full.
		event1.primaryWidth = this.primaryPaint.measureText(event1.primaryText);
		// The midnight entry has no time text, so only its name counts and no gap is added.
		event1.secondaryWidth = event1.secondaryText == null ? 0 : this.secondaryPaint.measureText(event1.secondaryText);
		event1.scaledSecondaryWidth = event1.secondaryWidth * textScale;
		event1.span = (event1.primaryWidth + event1.secondaryWidth) * textScale + (event1.secondaryText == null ? 0 : this.gapAngle);

		// If the label fits at full size, the paints are left at full size.
		if (angle > event1.span) {
			return;
		}

		float fontSize = this.textSize ;
		do {
			// An exact fit is not accepted above but is accepted here, so equal angle and span
			// leaves the full size.
			if (angle >= event1.span) {
				break;
			}

			fontSize *= 0.9f;

			this.primaryPaint.setTextSize(fontSize);
			// The secondary paint keeps its five-sixths ratio to the primary size; the shrunk
			// sizes stay on both paints for drawEventLabel to draw with.
			this.secondaryPaint.setTextSize(fontSize * 5 / 6);

			event1.primaryWidth = this.primaryPaint.measureText(event1.primaryText);
			event1.secondaryWidth = this.secondaryPaint.measureText(event1.secondaryText);
			event1.span = (event1.primaryWidth + event1.secondaryWidth) * textScale + this.gapAngle;
			event1.scaledSecondaryWidth = event1.secondaryWidth * textScale;

		} while (fontSize >= this.getHeight() / 40f);
	}

	/**
	 * Whole minutes from date1 to date2, truncated toward zero by integer division. For example,
	 * 90,500 ms gives 1, and a date2 earlier than date1 gives a negative count.
	 */
	public final int minutesBetween(long date1, long date2) {
		return (int) ((date2 - date1) / (1000 * 60));
	}

	// A day spans two full turns
	public final float minutesToDegrees(int minutes) {
		// 540 minutes (09:00) gives 270 degrees, and 1,500 minutes (01:00 tomorrow) gives 750.
		return minutes * 720f / 1440f;
	}

	/**
	 * The angle a length covers on a circle of the given diameter: the pixels over the
	 * circumference, times 360. On a 600 px circle, 1 px is about 0.19 degrees.
	 */
	public final float pixelsToDegrees(float pixels, int diameter) {
		return pixels * 360f / (diameter * (float) Math.PI);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {

		super.onLayout(changed, left, top, right, bottom);

		// Takes the smaller side for both, keeping the dial square: 720 by 600 becomes 600 by 600,
		// drawn from the top-left corner.
		this.width = right - left;
		this.size = bottom - top;

		this.width = Math.min(this.width, this.size);
		this.size = Math.min(this.width, this.size);

		// Runs on every layout pass, so paints, paths and, unless provided, the bitmaps are
		// rebuilt each time.
		initResources();
	}

	public MoonTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Typeface typeface;
	
	/**
	 * Builds per-style resources for the current square size. Styles 0, 1 and 2 share the arc
	 * geometry and text size but differ in bitmaps, colours, the final strokeMargin and the title
	 * size; any other style builds none of these. The six event strings are loaded for every
	 * style.
	 */
	public final void initResources() {

		if (this.size == 0)
			return;

		// The bold default typeface, used by the secondary paint and by drawTimeText.
		typeface = Typeface.defaultFromStyle(Typeface.BOLD);

		if (style == 0) {
			if (!bitmapsProvided) {
			
				Bitmap markerOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.marker);
				// Scales the image to the dial height, keeping its aspect ratio: a 40 by 300 image
				// at size 600 has ratio 0.5 and becomes 80 by 600.
				float myRatio = ((float) markerOriginal.getHeight() / this.size) * 1.0f;
	
				this.markerBitmap = Bitmap.createScaledBitmap(markerOriginal, (int) (markerOriginal.getWidth()/myRatio), this.size, true);
			
				Bitmap sunOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.sun);
				myRatio = ((float) sunOriginal.getHeight() / this.size) * 1.0f;
	
				this.sunBitmap = Bitmap.createScaledBitmap(sunOriginal, (int) (sunOriginal.getWidth()/myRatio), this.size, true);
	
				Bitmap minuteOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.minute);
				myRatio = ((float) minuteOriginal.getHeight() / this.size) * 1.0f;
	
				this.minuteBitmap = Bitmap.createScaledBitmap(minuteOriginal, (int) (minuteOriginal.getWidth()/myRatio), this.size, true);
				
				Bitmap bgOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.backgrounddefault);
	
				this.backgroundBitmap = Bitmap.createScaledBitmap(bgOriginal, this.width, this.size, true);
	
				Bitmap faceOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.empty);
				this.faceBitmap = Bitmap.createScaledBitmap(faceOriginal, this.width, this.size, true);
			}

			// The inner arc is inset by 29/600 of the width: at 600 px the circle spans 29 to 571.
			this.strokeMargin = this.width * 29 / 600;

			innerPath = new Path();
			outerPath = new Path();

			RectF bounds = this.arcBounds = new RectF(this.strokeMargin, this.strokeMargin, this.width - this.strokeMargin, this.size - this.strokeMargin);

			// A full clockwise circle starting at 3 o'clock; drawEventLabel and the top label
			// rotate relative to that start.
			innerPath.addArc(bounds,  0, 360);

			// The outer arc is inset by half of 34/600 of the width (17 px at 600) and drawn
			// counter-clockwise, so text on it runs the other way.
			this.strokeMargin = (this.width * 34 / 600);

			bounds = new RectF(this.strokeMargin/2, this.strokeMargin/2, this.width - this.strokeMargin/2, this.size - this.strokeMargin/2);

			outerPath.addArc(bounds, 0, -360);


			// The final value is the text offset used by drawEventLabel: 25 px at 600 px wide.
			this.strokeMargin = this.width * 25 / 600;

			// Computed for the full width rather than either arc's diameter.
			this.textScale = pixelsToDegrees(1, this.width);

			// 30 px at 600 px wide; the secondary text is 25 px and the title 22.5 px.
			this.textSize = this.width / 20f;

			this.primaryPaint = new Paint();
			primaryPaint.setARGB(150, 255, 255, 255);
			primaryPaint.setAntiAlias(true);
			primaryPaint.setTextSize(this.textSize);			

			this.smallTextSize = this.textSize * 5 / 6;

			this.secondaryPaint = new Paint();
			secondaryPaint.setARGB(150, 255, 255, 255);
			secondaryPaint.setAntiAlias(true);
			secondaryPaint.setTextSize(this.smallTextSize);
			secondaryPaint.setTypeface(typeface);


			this.titlePaint = new Paint();
			titlePaint.setARGB(150, 255, 255, 255);
			titlePaint.setAntiAlias(true);
			titlePaint.setTextSize(this.textSize * 3 / 4);


			this.linePaint = new Paint();
			linePaint.setARGB(100, 255, 255, 255);
			linePaint.setAntiAlias(true);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(3);
			// Dashes of 10 px on and 10 px off, starting 5 px into the pattern; this paint draws
			// the hour line.
			linePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 5));	

			this.labelPaint = new Paint();
			labelPaint.setARGB(155, 255, 255, 255);
			labelPaint.setAntiAlias(true);

			this.accentColor = Color.argb(255, 155, 190, 38);
						
		} else if (style == 1) {
			if (!bitmapsProvided) {
				
				Bitmap markerOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.marker_oriyantus);
				// Style 1 scales marker, sun and minute to half the dial height, so they reach
				// from the top edge only to the centre; a 300 px tall image at size 600 keeps its
				// width.
				float myRatio = ((float) markerOriginal.getHeight() / (this.size / 2f));
	
				this.markerBitmap = Bitmap.createScaledBitmap(markerOriginal, (int) (markerOriginal.getWidth()/myRatio), this.size/2, true);
			
				Bitmap sunOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.sun_oriyantus_br);
				myRatio = ((float) sunOriginal.getHeight() / (this.size / 2f));
	
				this.sunBitmap = Bitmap.createScaledBitmap(sunOriginal, (int) (sunOriginal.getWidth()/myRatio), this.size/2, true);
				
				Bitmap minuteOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.minute_oriyantus);
				myRatio = ((float) minuteOriginal.getHeight() / (this.size / 2f));
	
				this.minuteBitmap = Bitmap.createScaledBitmap(minuteOriginal, (int) (minuteOriginal.getWidth()/myRatio), this.size/2, true);
	
				Bitmap bgOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.background_oriyantus_brown2);
	
				this.backgroundBitmap = Bitmap.createScaledBitmap(bgOriginal, this.width, this.size, true);
	
				Bitmap faceOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.emptysult_br);
				this.faceBitmap = Bitmap.createScaledBitmap(faceOriginal, this.width, this.size, true);
				
				Bitmap centerOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.center_oriyantus);
				// The centre image is 17/600 of each side (17 px at 600 px), drawn only in style
				// 1.
				this.centerBitmap = Bitmap.createScaledBitmap(centerOriginal, this.width * 17 / 600, this.size * 17 / 600, true);
			}
			
			this.strokeMargin = this.width * 29 / 600;

			innerPath = new Path();
			outerPath = new Path();

			RectF bounds = this.arcBounds = new RectF(this.strokeMargin, this.strokeMargin, this.width - this.strokeMargin, this.size - this.strokeMargin);

			innerPath.addArc(bounds,  0, 360);

			this.strokeMargin = (this.width * 34 / 600);

			bounds = new RectF(this.strokeMargin/2, this.strokeMargin/2, this.width - this.strokeMargin/2, this.size - this.strokeMargin/2);

			outerPath.addArc(bounds, 0, -360);


			// Styles 1 and 2 end with 27/600, giving a 40 px text offset at 600 px wide.
			this.strokeMargin = this.width * 27 / 600;

			this.textScale = pixelsToDegrees(1, this.width);

			this.textSize = this.width / 20f;

			this.primaryPaint = new Paint();
			primaryPaint.setARGB(255, 152, 108, 58);
			primaryPaint.setAntiAlias(true);
			primaryPaint.setTextSize(this.textSize);			

			this.smallTextSize = this.textSize * 5 / 6;

			this.secondaryPaint = new Paint();
			secondaryPaint.setARGB(255, 152, 108, 58);
			secondaryPaint.setAntiAlias(true);
			secondaryPaint.setTextSize(this.smallTextSize);
			secondaryPaint.setTypeface(typeface);


			this.titlePaint = new Paint();
			titlePaint.setARGB(255, 152, 108, 58);
			titlePaint.setAntiAlias(true);
			// Style 1's title is five sixths of textSize (25 px at 600) instead of three quarters.
			titlePaint.setTextSize(this.textSize * 5 / 6);


			this.labelPaint = new Paint();
			labelPaint.setARGB(255, 0, 0,0);
			labelPaint.setAntiAlias(true);

			this.linePaint = new Paint();
			linePaint.setARGB(255, 175,148,118);
			linePaint.setAntiAlias(true);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(3);
			linePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 5));	

			this.accentColor = Color.argb(255, 1, 1, 0);
			
			
		} else if (style == 2) {
			if (!bitmapsProvided) {
				
				Bitmap markerOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.marker_oriyantus_ny);
				// Style 2 scales to the full dial height, like style 0.
				float myRatio = ((float) markerOriginal.getHeight() / (this.size * 1.0f));
	
				this.markerBitmap = Bitmap.createScaledBitmap(markerOriginal, (int) (markerOriginal.getWidth()/myRatio), this.size, true);
			
				Bitmap sunOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.sun_oriyantus_ny);
				myRatio = ((float) sunOriginal.getHeight() / (this.size * 1.0f));
	
				this.sunBitmap = Bitmap.createScaledBitmap(sunOriginal, (int) (sunOriginal.getWidth()/myRatio), this.size, true);
								
				Bitmap minuteOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.minute_oriyantus_ny);
				myRatio = ((float) minuteOriginal.getHeight() / (this.size * 1.0f));
	
				this.minuteBitmap = Bitmap.createScaledBitmap(minuteOriginal, (int) (minuteOriginal.getWidth()/myRatio), this.size, true);
	
				Bitmap bgOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.background_oriyantus_blue);
	
				this.backgroundBitmap = Bitmap.createScaledBitmap(bgOriginal, this.width, this.size, true);
	
				Bitmap faceOriginal = BitmapFactory.decodeResource(getResources(), R.drawable.emptysult_ny);
				this.faceBitmap = Bitmap.createScaledBitmap(faceOriginal, this.width, this.size, true);
			}

			this.strokeMargin = this.width * 29 / 600;

			innerPath = new Path();
			outerPath = new Path();

			RectF bounds = this.arcBounds = new RectF(this.strokeMargin, this.strokeMargin, this.width - this.strokeMargin, this.size - this.strokeMargin);

			innerPath.addArc(bounds,  0, 360);

			this.strokeMargin = (this.width * 34 / 600);

			bounds = new RectF(this.strokeMargin/2, this.strokeMargin/2, this.width - this.strokeMargin/2, this.size - this.strokeMargin/2);

			outerPath.addArc(bounds, 0, -360);


			this.strokeMargin = this.width * 27 / 600;

			this.textScale = pixelsToDegrees(1, this.width);

			this.textSize = this.width / 20f;

			this.primaryPaint = new Paint();
			primaryPaint.setARGB(162, 255, 255, 255);
			primaryPaint.setAntiAlias(true);
			primaryPaint.setTextSize(this.textSize);			

			this.smallTextSize = this.textSize * 5 / 6;

			this.secondaryPaint = new Paint();
			secondaryPaint.setARGB(162, 255, 255, 255);
			secondaryPaint.setAntiAlias(true);
			secondaryPaint.setTextSize(this.smallTextSize);
			secondaryPaint.setTypeface(typeface);


			this.titlePaint = new Paint();
			titlePaint.setARGB(255, 255, 255,255);
			titlePaint.setAntiAlias(true);
			titlePaint.setTextSize(this.textSize * 3 / 4);


			this.labelPaint = new Paint();
			labelPaint.setARGB(255, 0, 0,0);
			labelPaint.setAntiAlias(true);

			this.linePaint = new Paint();
			linePaint.setARGB(80, 255, 255, 255);
			linePaint.setAntiAlias(true);
			linePaint.setStyle(Paint.Style.STROKE);
			linePaint.setStrokeWidth(3);
			linePaint.setPathEffect(new DashPathEffect(new float[] { 10, 10 }, 5));	

			this.accentColor = Color.argb(255, 250, 82, 0);
			
			
		}

		// Loaded after the style branch; setGun upper-cases these as event names, and until this
		// runs they are empty.
		this.eventLabel1 =getContext().getString(R.string.locationdate); 
		this.eventLabel2 = getContext().getString(R.string.country); 
		this.eventLabel3 = getContext().getString(R.string.method);
		this.eventLabel4 = getContext().getString(R.string.horizon);
		this.eventLabel5 = getContext().getString(R.string.prefs);
		this.eventLabel6 = getContext().getString(R.string.alarm);
	}

	/**
	 * Supplies all six bitmaps at once and marks them provided. It must be called before layout
	 * for initResources to skip decoding; the bitmaps are then drawn at their own size, unscaled.
	 */
	public void setBitmaps(Bitmap marker, Bitmap empty, Bitmap background, Bitmap sun, Bitmap minute, Bitmap center) {
		
		this.markerBitmap = marker;
		this.faceBitmap = empty;
		this.backgroundBitmap = background;
		this.sunBitmap = sun;
		this.minuteBitmap = minute;
		this.centerBitmap = center;
		
		bitmapsProvided = true;

	}	
	public String eventLabel1 = "";
	public String eventLabel2 = "";
	public String eventLabel3 = "";
	public String eventLabel4 = "";
	public String eventLabel5 = "";
	public String eventLabel6 = "";


	public String leftLabel = "";
	public String rightLabel = "";
	public String bottomLabel = "";

	public boolean hasSchedule = false;
	public String hourText;
	public String minuteText;
	/**
	 * Builds the event list and countdown from today's times, tomorrow's times and the next
	 * prayer, and stores the three fixed labels. All angles are measured from today's midnight, so
	 * tomorrow's entries land past 720 degrees. Needs primaryPaint, secondaryPaint and textScale
	 * from initResources.
	 */
	public void setGun(UpdateTimes update, UpdateTimes updateTomorrow, NextPrayer nextPrayer, String leftL, String rightL, String bottomL) {
		this.leftLabel = leftL;
		this.rightLabel = rightL;
		this.bottomLabel = bottomL;

		Calendar c = Calendar.getInstance(); 
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		// Overwrites lastSync on the caller's object with today's local midnight; every angle
		// below is measured from it.
		update.lastSync = c.getTime();

		this.events = new ArrayList<MoonEvent>();
		DateFormat dateFormat1 = new SimpleDateFormat("HH:mm");
		MoonEvent event00 = new MoonEvent();
		// Always 0 degrees, since start and end are the same date. This entry has no time text, so
		// its span is the name alone, without gapAngle.
		event00.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastSync.getTime()));
		
		
		event00.primaryText = eventLabel6.toUpperCase();
		event00.kind = 0;
		event00.primaryWidth = primaryPaint.measureText(event00.primaryText);
		event00.span = event00.primaryWidth * textScale;
		events.add(event00);

		
		MoonEvent event0 = new MoonEvent();
		event0.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastLocation.getTime()));
		event0.primaryText = eventLabel1.toUpperCase();
		event0.secondaryText = dateFormat1.format(update.lastLocation);
		event0.secondaryWidth = secondaryPaint.measureText(event0.secondaryText);
		event0.kind = 1;
		event0.primaryWidth = primaryPaint.measureText(event0.primaryText);
		event0.scaledSecondaryWidth = event0.secondaryWidth * textScale;
		// Name, gap, then time: 50 px of name and 35 px of time at 0.19 degrees per pixel give 85
		// × 0.19 + 3, about 19.2 degrees.
		event0.span = (event0.primaryWidth + event0.secondaryWidth) * textScale + gapAngle;
		
		events.add(event0);

		MoonEvent event = new MoonEvent();
		event.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastCity.getTime()));
		event.primaryText = eventLabel2.toUpperCase();
		event.secondaryText = dateFormat1.format(update.lastCity);
		event.secondaryWidth = secondaryPaint.measureText(event.secondaryText);
		event.kind = 2;
		event.primaryWidth = primaryPaint.measureText(event.primaryText);
		event.scaledSecondaryWidth = event.secondaryWidth * textScale;
		event.span = (event.primaryWidth + event.secondaryWidth) * textScale + gapAngle;
		
		events.add(event);


		MoonEvent event1 = new MoonEvent();
		event1.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastMethod.getTime()));
		event1.primaryText = eventLabel3.toUpperCase();
		event1.secondaryText = dateFormat1.format(update.lastMethod);
		event1.secondaryWidth = secondaryPaint.measureText(event1.secondaryText);
		event1.kind = 3;
		event1.primaryWidth = primaryPaint.measureText(event1.primaryText);
		event1.scaledSecondaryWidth = event1.secondaryWidth * textScale;
		event1.span = (event1.primaryWidth + event1.secondaryWidth) * textScale + gapAngle;
		
		events.add(event1);

		MoonEvent event2 = new MoonEvent();
		event2.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastDistance.getTime()));
		event2.primaryText = eventLabel4.toUpperCase();
		event2.secondaryText = dateFormat1.format(update.lastDistance);
		event2.secondaryWidth = secondaryPaint.measureText(event2.secondaryText);
		event2.kind = 4;
		event2.primaryWidth = primaryPaint.measureText(event2.primaryText);
		event2.scaledSecondaryWidth = event2.secondaryWidth * textScale;
		event2.span = (event2.primaryWidth + event2.secondaryWidth) * textScale + gapAngle;
		
		events.add(event2);
		

		MoonEvent event3 = new MoonEvent();
		event3.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastPrefs.getTime()));
		event3.primaryText = eventLabel5.toUpperCase();
		event3.secondaryText = dateFormat1.format(update.lastPrefs);
		event3.secondaryWidth = secondaryPaint.measureText(event3.secondaryText);
		event3.kind = 5;
		event3.primaryWidth = primaryPaint.measureText(event3.primaryText);
		event3.scaledSecondaryWidth = event3.secondaryWidth * textScale;
		event3.span = (event3.primaryWidth + event3.secondaryWidth) * textScale + gapAngle;
		
		events.add(event3);


		MoonEvent event4 = new MoonEvent();
		event4.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), update.lastAlarm.getTime()));
		event4.primaryText = eventLabel6.toUpperCase();
		event4.secondaryText = dateFormat1.format(update.lastAlarm);
		event4.secondaryWidth = secondaryPaint.measureText(event4.secondaryText);
		event4.kind = 6;
		event4.primaryWidth = primaryPaint.measureText(event4.primaryText);
		event4.scaledSecondaryWidth = event4.secondaryWidth * textScale;
		event4.span = (event4.primaryWidth + event4.secondaryWidth) * textScale + gapAngle;
		
		events.add(event4);

		MoonEvent event10 = new MoonEvent();
		// Still measured from today's midnight: 05:00 tomorrow is 1,740 minutes or 870 degrees,
		// inside the window only once the hand passes 570 degrees (19:00).
		event10.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), updateTomorrow.lastLocation.getTime()));
		event10.primaryText = eventLabel1.toUpperCase();
		event10.secondaryText = dateFormat1.format(updateTomorrow.lastLocation);
		event10.secondaryWidth = secondaryPaint.measureText(event10.secondaryText);
		// Kinds 7 and 8 lie outside the range setGun gives currentPhase, so tomorrow's entries are
		// never drawn in the accent colour.
		event10.kind = 7;
		event10.primaryWidth = primaryPaint.measureText(event10.primaryText);
		event10.scaledSecondaryWidth = event10.secondaryWidth * textScale;
		event10.span = (event10.primaryWidth + event10.secondaryWidth) * textScale + gapAngle;
		
		events.add(event10);

		MoonEvent event11 = new MoonEvent();
		event11.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), updateTomorrow.lastCity.getTime()));
		event11.primaryText = eventLabel2.toUpperCase();
		event11.secondaryText = dateFormat1.format(updateTomorrow.lastCity);
		event11.secondaryWidth = secondaryPaint.measureText(event11.secondaryText);
		event11.kind = 8;
		event11.primaryWidth = primaryPaint.measureText(event11.primaryText);
		event11.scaledSecondaryWidth = event11.secondaryWidth * textScale;
		event11.span = (event11.primaryWidth + event11.secondaryWidth) * textScale + gapAngle;
		
		events.add(event11);

		MoonEvent event12 = new MoonEvent();
		event12.angle = minutesToDegrees(minutesBetween(update.lastSync.getTime(), updateTomorrow.lastMethod.getTime()));
		event12.primaryText = eventLabel3.toUpperCase();
		event12.secondaryText = dateFormat1.format(updateTomorrow.lastMethod);
		event12.secondaryWidth = secondaryPaint.measureText(event12.secondaryText);
		event12.kind = 8;
		event12.primaryWidth = primaryPaint.measureText(event12.primaryText);
		event12.scaledSecondaryWidth = event12.secondaryWidth * textScale;
		event12.span = (event12.primaryWidth + event12.secondaryWidth) * textScale + gapAngle;
		
		events.add(event12);

		
		// Picks the first of today's six times still ahead of now; it is 0 before the first and 6
		// after the last, so the cascade expects the six times in ascending order.
		Date now = new Date();

		if (now.getTime() < update.lastLocation.getTime()) { 
			currentPhase = 0;
		} else if (now.getTime() < update.lastCity.getTime()) { 
			currentPhase = 1;
		} else if (now.getTime() < update.lastMethod.getTime()) { 
			currentPhase = 2;
		} else if (now.getTime() < update.lastDistance.getTime()) {
			currentPhase = 3;
		} else if (now.getTime() < update.lastPrefs.getTime()) {
			currentPhase = 4;
		} else if (now.getTime() < update.lastAlarm.getTime()) {
			currentPhase = 5; 
		} else {			
			currentPhase = 6; 
		}
		
		// Lets drawTimeText draw from now on.
		hasSchedule = true;
		
		
		// Whole minutes until the next prayer, truncated. For example, 135 minutes gives hour 2
		// and minute 15, and each value under 10 is passed to TimeUtil.concat with a "0" prefix,
		// the others with an empty one.
		int minutes = (int) ((nextPrayer.nextPrayerDate.getTime() - new Date().getTime()) / (1000 * 60)); 
		String h = "";
		String m = "";
		int hour = 0;
		int minute = 0;
		hour = minutes / 60;
		minute = minutes - (hour * 60);
		if (hour < 10) {
			h = TimeUtil.concat("0", hour);
		} else {
			h = TimeUtil.concat("", hour);
		}
		if (minute < 10) {
			m = TimeUtil.concat("0", minute);
		} else {
			m = TimeUtil.concat("", minute);
		}
		hourText = h;
		minuteText = m;

	}
	/**
	 * Read by initResources and drawTimeText; only 0, 1 and 2 are handled.
	 */
	public int style = 0;
	
	
	/**
	 * Only stores the value; initResources reads it at the next layout, so it must be set before
	 * the view is laid out.
	 */
	public void setStyle(int style) {
		this.style = style;
	}
	
	/**
	 * Draws hourText:minuteText right of centre, with the baseline just below the middle.
	 * Positions are fractions of 610 computed in integer pixels: at 610 px, style 1 draws at x
	 * 353, styles 0 and 2 at x 356, and all at y 315.
	 */
	public final void drawTimeText(Canvas c) {
		
		if (!hasSchedule) {
			return;
		}
		// The typeface stays on titlePaint, so drawCenterLabel, drawn next, also uses the bold
		// face.
		titlePaint.setTypeface(typeface);
		if (style == 1) {
			c.drawText(hourText + ":" + minuteText, width*353/610, size*315/610, titlePaint);
			
		}
		
		if ( (style == 2) || (style == 0) ) {
			c.drawText(hourText + ":" + minuteText, width*356/610, size*315/610, titlePaint);
		}

	}

}
