/*
 * Draws an analog clock face whose ring shows the current prayer period. One arc spans the whole
 * period, and a second arc drawn over it spans the minutes already passed; both start at the
 * hour-hand angle of the current prayer's time. initPaints sizes the strokes from the screen and
 * builds the paints, then loadData pulls today's times from the application's PrayerTimes, and
 * guncelle turns them into two minute counts. An outside caller drives onSecondTick, which
 * recomputes the counts at 59 or after two minutes without a recompute, and redraws on every call.
 * onDraw layers the face, arcs, ticks, numbers and three hands, and a save and restore pair undoes
 * each rotation so none carries into the next step.
 */
package com.draverio.ezanvakti.ui.view;

import com.draverio.ezanvakti.R;
import time.TimeUtil;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.util.Date;

public class FancyClockView extends View {

    /**
     * Set in onMeasure from the measure specs; every drawing position below is computed from these
     * two values.
     */
    public int viewHeight;
    public int viewWidth;

    public Paint facePaint;
    public Paint gecenSureArcFacePaint;

    public Paint hatPaint;
    public Paint sayiPaint;
    public Paint remainingArcFacePaint;

    public Paint secondHandPaint;

    /**
     * Half the smaller side minus twice the left padding, set in onMeasure; initPaints zeroes the
     * padding, so this is half the smaller side.
     */
    public int radius = 0;

    /**
     * Field initializers, including the default strokeSize of 22 and dpUnit, run before this body,
     * so initPaints sees them.
     */
    public FancyClockView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * Both drawn arcs use gecenSureArc as their bounding box; onMeasure fills remainingArc and
     * textBounds.
     */
    public RectF gecenSureArc = new RectF();
    public RectF remainingArc = new RectF();
    public Rect textBounds = new Rect();

    public RectF gecenSureRect = new RectF();

    // Gecen suure Repository bulunuyor
    public PrayerTimes repository;
    /**
     * Minutes passed since the start of the current period, recomputed by guncelle.
     */
    public int dakikaCounter=0;
    /**
     * Length of the current period in minutes; both arc methods turn these minute counts into
     * sweep angles with howTiltClock.
     */
    public int minuteAtTime=0;

    /**
     * Today's times from the repository; guncelle reads the period boundaries from its Date
     * fields.
     */
    public UpdateTimes gcVakitler;
    public NextPrayer vakitDurumu;
    /**
     * The current prayer; its nextPrayerDate fixes the angle where both arcs start.
     */
    public NextPrayer genelVaktiStatus;
    /**
     * Pixels per dp, used for the tick widths.
     */
    public float dpUnit = getResources().getDisplayMetrics().density;

    /**
     * Uses nextPrayerIndex 1 to 6 to pick a start and an end among gcVakitler's times, each period
     * running from one time to the next. It stores the period's length and the minutes elapsed so
     * far. Any other index leaves both counts as they were.
     */
    public final void guncelle() {

        if (vakitDurumu.nextPrayerIndex == 1) {
            long tt = TimeUtil.now();
            // For index 1 the period crosses midnight. Once today's lastAlarm has passed, it runs
            // to tomorrow's lastLocation. Otherwise it began at lastAlarm a day earlier, taken as
            // today's value minus 24 hours, and ends at today's lastLocation.
            if (gcVakitler.lastAlarm.getTime () < tt) {
                minuteAtTime = minutesBetween (gcVakitler.lastAlarm,
                        repository.tomorrow.lastLocation);
                dakikaCounter = minutesBetween (gcVakitler.lastAlarm,
                        new Date ());

            } else {
                // At 03:00 with lastAlarm 21:00 and lastLocation 05:00, the start is 21:00 the day
                // before, which gives a length of 480 minutes with 360 elapsed.
                minuteAtTime = minutesBetween (new Date (gcVakitler.lastAlarm.getTime ()
                                - 24 * 60 * 60 * 1000),
                        gcVakitler.lastLocation);
                dakikaCounter = minutesBetween (new Date (gcVakitler.lastAlarm.getTime ()
                                - 24 * 60 * 60 * 1000),
                        new Date ());
            }

        } else if (vakitDurumu.nextPrayerIndex == 2) {
            minuteAtTime = minutesBetween (gcVakitler.lastLocation,
                    gcVakitler.lastCity);
            dakikaCounter = minutesBetween (gcVakitler.lastLocation,
                    new Date ());
        } else if (vakitDurumu.nextPrayerIndex == 3) {

            minuteAtTime = minutesBetween (gcVakitler.lastCity,
                    gcVakitler.lastMethod);
            dakikaCounter = minutesBetween (gcVakitler.lastCity,
                    new Date ());

        } else if (vakitDurumu.nextPrayerIndex == 4) {
            minuteAtTime = minutesBetween (gcVakitler.lastMethod,
                    gcVakitler.lastDistance);
            dakikaCounter = minutesBetween (gcVakitler.lastMethod,
                    new Date ());
        } else if (vakitDurumu.nextPrayerIndex == 5) {

            minuteAtTime = minutesBetween (gcVakitler.lastDistance,
                    gcVakitler.lastPrefs);
            dakikaCounter = minutesBetween (gcVakitler.lastDistance,
                    new Date ());
        } else if (vakitDurumu.nextPrayerIndex == 6) {
            minuteAtTime = minutesBetween (gcVakitler.lastPrefs,
                    gcVakitler.lastAlarm);
            dakikaCounter = minutesBetween (gcVakitler.lastPrefs,
                    new Date ());
        }
    }

    /**
     * Hour-hand angle in canvas degrees: 30 per hour on a 12-hour dial plus half a degree per
     * minute, minus 90 because canvas angle 0 points to 3 o'clock. At 15:20 the hour is 3, giving
     * 90 + 10 - 90 = 10 degrees, just past 3 o'clock.
     */
    public final double tutulanSaatVakitGir (Date curTime) {
        // Using midnight as reference, compute number of hours
        int hourOnFace = curTime.getHours() % 12;
        return 30 * hourOnFace + curTime.getMinutes() * 0.5 - 90;
    }

    /**
     * Converts minutes to degrees on a 12-hour dial, where the hour hand turns half a degree per
     * minute; 90 minutes sweep 45 degrees.
     */
    public final double howTiltClock(int curMinute) {
        return curMinute * 0.5;
    }

    /**
     * Upper bound of the tick loop in drawTicks and the threshold for drawing 3, 6 and 9 in
     * drawSayilar; drawTicks sets it to 270 on its first pass.
     */
    public int kronometre = 360;
    public boolean vakitlerCizilii = false;

    public int strokeSize = 22;

    public int colorGreen = Color.parseColor("#B1E83B");;
    public int colorYellow = Color.YELLOW;
    public int colorRed = Color.parseColor("#D10303");;

    // Gets called for each second on the clock
    public void onSecondTick(int waitMills) {

        // Recomputes only when the tick value is 59 or when more than two minutes have passed
        // since gecenBekle, so the fallback recomputes even when no call carries 59. The view
        // redraws on every call so the second hand moves.
        if (waitMills==59||(TimeUtil.now() - gecenBekle)>2*60*1000) {

            guncelle();
            gecenBekle =  (new Date().getTime());
        }
        invalidate();
    }

    /**
     * Wall-clock milliseconds of the last recompute; initPaints seeds it with the current time.
     */
    public long gecenBekle = 0;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public boolean use24Hour;

  /**
   * Stroke width starts at 22 dp, becomes 15 on screens whose smallest width is below 361 dp and
   * 28 above 641 dp, and is then converted to pixels. loadData runs last because guncelle needs
   * the repository fields it sets.
   */
  public final void initPaints(Context context) {

        Resources resources = getResources();

        float density = context.getResources().getDisplayMetrics().density;

      Configuration configuration =   context.getResources().getConfiguration();

      if(configuration.smallestScreenWidthDp< 361){
          strokeSize = 15;

      }

      if(configuration.smallestScreenWidthDp> 641){strokeSize = 28;}



      gecenBekle=  TimeUtil.now();

        use24Hour = ((EzanVaktiApplication) getContext ()
                .getApplicationContext ()).prefs
                .getBoolean ("is24", true);

        // True when the melody_text resource differs from the fixed color; it selects the face,
        // center-dot and elapsed-arc colors below.
        boolean isNightDefault = getResources ().getColor(R.color.melody_text)
                != Color.parseColor ("#CB000000");

        // The stroke is scaled by the screen density
        this.strokeSize = (int) (density * this.strokeSize);

        // With density 2.75 a stroke size of 22 becomes 60 pixels. Padding is zeroed because
        // onMeasure insets the arcs by strokeSize itself.
        this.setPadding(0, 0, 0, 0);
        facePaint = new Paint();
        facePaint.setAntiAlias(true);
        facePaint.setStyle (Paint.Style.STROKE);
        facePaint.setStrokeWidth(this.strokeSize);
        facePaint.setStrokeCap (Paint.Cap.ROUND);
        facePaint.setColor (isNightDefault ? getResources().getColor(R.color.melody_background) :
                Color.parseColor("#F2F2F2"));

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle (Paint.Style.STROKE);
        centerPaint.setStrokeWidth(4);
        centerPaint.setStrokeCap (Paint.Cap.ROUND);
        centerPaint.setColor (isNightDefault ? getResources().getColor(R.color.melody_background) :
                Color.parseColor("#F2F2F2"));

        gecenSureArcFacePaint = new Paint();
        gecenSureArcFacePaint.setAntiAlias(true);
        gecenSureArcFacePaint.setColor (getResources().getColor(R.color.Orange));
        gecenSureArcFacePaint.setStyle (Paint.Style.STROKE);
        gecenSureArcFacePaint.setStrokeWidth(this.strokeSize);
        gecenSureArcFacePaint.setStrokeCap (Paint.Cap.ROUND);

        remainingArcFacePaint = new Paint();
        remainingArcFacePaint.setAntiAlias(true);
        remainingArcFacePaint.setColor(Color.parseColor(
                isNightDefault ? "#3C231C" : "#A0ffffff"));
        remainingArcFacePaint.setStyle (Paint.Style.STROKE);
        // Half the stroke, rounded up, so the elapsed arc sits inside the thicker full-period arc;
        // 60 gives 30 and 41 gives 21.
        remainingArcFacePaint.setStrokeWidth(this.strokeSize-this.strokeSize/2);
        remainingArcFacePaint.setStrokeCap (Paint.Cap.ROUND);

        sayiPaint = new Paint();
        sayiPaint.setAntiAlias(true);
        sayiPaint.setColor (resources.getColor(com.draverio.ezanvakti.R.color.nightmode_color));
        // 14 dp text for the dial numbers.
        sayiPaint.setTextSize(resources.getDisplayMetrics().density*14);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor (resources.getColor(R.color.melody_text));
        tickPaint.setStrokeCap (Paint.Cap.ROUND);

        hatPaint = new Paint();
        hatPaint.setAntiAlias(true);
        hatPaint.setStrokeWidth(11);
        hatPaint.setColor (resources.getColor(R.color.melody_text));
        hatPaint.setStrokeCap (Paint.Cap.ROUND);

        secondHandPaint = new Paint();
        secondHandPaint.setAntiAlias(true);
        secondHandPaint.setStrokeWidth(3);
        secondHandPaint.setColor (resources.getColor(R.color.melody_text));
        secondHandPaint.setStrokeCap (Paint.Cap.ROUND);

        loadData();
    }

    // Repository inceleme
    public void loadData() {

        repository = ((EzanVaktiApplication) getContext ()
                .getApplicationContext ()).getPrayerTimes ();
        gcVakitler = repository.today;
        vakitDurumu     = repository.getNextPrayer();
        genelVaktiStatus     = repository.getCurrentPrayer();
        guncelle();
        invalidate();
    }

    /**
     * drawSayilar measures the number bounds once and keeps them, so those bounds reflect the
     * typeface in use at the first draw.
     */
    public void setTypeface(Typeface fontMonthFace) {
        sayiPaint.setTypeface(fontMonthFace);
        invalidate();
    }

    /**
     * Whole minutes from start to end, truncated toward zero and negative when end is earlier;
     * 90,500 ms gives 1.
     */
    public final int minutesBetween(Date startDate, Date endDate) {
        return (int) ((endDate.getTime () - startDate.getTime ())/(1000*60));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        this.viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // radius comes from the smaller side, but the arc box below uses the full width and
        // height, so a non-square view gets an oval ring.
        int size = Math.min(this.viewWidth, this.viewHeight);
        this.radius = (size - this.getPaddingLeft() * 2) / 2;

        size = this.viewHeight;
        int paddedSize = this.viewWidth;

        // sizeIcon is half the view height, and the offset below centers that square horizontally
        // with its top at 0, since (h - h/2)/2 - h/4 is 0.
        int sizeIcon = size / 2;

        // For arcs, we just have to bound them to a rectangle
        this.gecenSureArc.set(strokeSize, strokeSize, paddedSize - strokeSize,
                size - strokeSize);

        // With an 800 px height and 1000 px width, remainingArc is a 400 px square whose left edge
        // is at 300 and top at 0.
        this.remainingArc.set(0, 0, sizeIcon, sizeIcon);
        this.remainingArc.offset((this.viewWidth - sizeIcon) / (float) 2,
                (this.viewHeight - sizeIcon) / (float) 2 - sizeIcon / (float) 2);

        this.textBounds.set(0, 0, sizeIcon, sizeIcon);

        // super.onMeasure stores the same default sizes read above as the measured dimensions.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Draws the elapsed minutes with the thinner paint, starting at the current prayer's hour
     * angle; 120 elapsed minutes sweep 60 degrees.
     */
    public final void drawGecenSureArc(final Canvas canvas) {
        canvas.drawArc(this.gecenSureArc, (int) tutulanSaatVakitGir(genelVaktiStatus.nextPrayerDate), (int) howTiltClock(dakikaCounter),false, remainingArcFacePaint);
    }

    /**
     * Draws the full period length with the thick orange paint from the same start angle; onDraw
     * calls this first, so the elapsed arc lies on top.
     */
    public final void drawRemainingArc(final Canvas canvas) {
        canvas.drawArc(this.gecenSureArc, (int) tutulanSaatVakitGir(genelVaktiStatus.nextPrayerDate),
               (int) howTiltClock( minuteAtTime ),false, gecenSureArcFacePaint);
    }

    @Override
    public void onDraw(Canvas canvas) {

        // A radius of (height - 2 strokes)/2 matches the stroke inset of gecenSureArc, so the face
        // ring lies under both arcs.
        canvas.drawCircle(viewWidth / 2,
                viewHeight / 2,
                (viewHeight-strokeSize*2) / 2,
                facePaint);

        // Pairs with the restore in each hand and tick method, which then saves again, so every
        // rotation is undone before the next step.
        canvas.save();

        this.drawRemainingArc(canvas);

        this.drawGecenSureArc(canvas);

        this.drawTicks(canvas);

        this.drawSayilar(canvas);

        this.drawSaatAkrebi(canvas);

        this.drawDakikaAkrebi(canvas);

        this.drawSecondHand(canvas);

        // Small center dot drawn last, above the hands.
        canvas.drawCircle(viewWidth / 2,
                viewHeight / 2,
                2,
                centerPaint);
    }

    // Saat akrebi dönmesi tutulan saat ye gore

    public final void drawSaatAkrebi (// Canvas to draw with
                                 Canvas canvas
                                ) {
        // Get current time
        Date curTime = new Date ();

        // Uses the same hour angle as the arc start, so the hour hand and the arcs agree on
        // position.
        int curTurnDegrees = (int) tutulanSaatVakitGir(curTime);

        // Rotate the context around the center of the view

        canvas.rotate(

                curTurnDegrees,
                this.viewWidth/2,
                this.viewHeight / 2
                );

        // The hand starts half a stroke behind the center and extends a fifth of the width along
        // the rotated x-axis.
        int leftStart = this.viewWidth/2 -  strokeSize/2;

        // Draw the hand on the rotated canvas

        canvas.drawLine(
                leftStart,
                this.viewHeight/2,
                leftStart+this.viewWidth/5,
                this.viewHeight/2,
                hatPaint
                );

        // Clear the rotation matrix state
        canvas.restore();

        // (re)-Save the (cleared) rotation matrix state
        canvas.save();
    }
    public final void drawDakikaAkrebi (// Canvas to draw with
                                   Canvas canvas
                                  ) {

        Date dateNow = new Date ();

        // Six degrees per minute minus 90: at 15 minutes the angle is 0 and the hand points to 3
        // o'clock. Seconds are ignored, so the hand jumps once a minute.
        int curTurnDegrees = ( dateNow.getMinutes() * (360/60) ) - 90;

        // Rotate the context around the center of the view
        canvas.rotate(
                curTurnDegrees,
                this.viewWidth/2, this.viewHeight/2
        );

        int leftStart = this.viewWidth/2 -  strokeSize/2;
        // Draw the hand on the rotated canvas

        canvas.drawLine(
                leftStart,
                this.viewHeight/2,
                leftStart+this.viewWidth/3,
                this.viewHeight/2,hatPaint

        );

        // Clear the rotation matrix state
        canvas.restore();

        // (re)-Save the (cleared) rotation matrix state
        canvas.save();
    }

    public final void drawSayilar (// Canvas to draw with
                              Canvas canvas
                             ) {
        // Label bounds are measured on the first draw only; the bounds of "3" also position 6 and
        // 9.
        if (widthNumber12==null) {
            widthNumber12 = new Rect();
            sayiPaint.getTextBounds("12", 0, "12".length(), widthNumber12);
            widthNumber3 = new Rect();
            sayiPaint.getTextBounds("3", 0, "3".length(), widthNumber3);
        }

        // 12 is centered horizontally and sits 2.5 strokes below the top; 3, 6 and 9 use the same
        // 2.5-stroke inset from their edges.
        canvas.drawText("12",  (this.viewWidth -widthNumber12.width()) / 2,  strokeSize * 2.5f, sayiPaint);

       // drawTicks runs before this in onDraw and leaves kronometre at 270, so all three of these
       // labels are drawn.
       if(kronometre>=0) {
              canvas.drawText("3", this.viewWidth - strokeSize * 2.5f, (widthNumber3.height() + this.viewHeight) / 2, sayiPaint);
        }

       if(kronometre>=90) {
               canvas.drawText("6",  (this.viewWidth -widthNumber3.width()) / 2,  this.viewHeight - strokeSize * 2.5f + widthNumber3.height(), sayiPaint);
        }

       if(kronometre>=180) {
               canvas.drawText("9", strokeSize * 2.5f - widthNumber3.width(), (widthNumber3.height() + this.viewHeight) / 2, sayiPaint);
        }
    }
    public Rect widthNumber12;
    public Rect widthNumber3;

    public final void drawSecondHand (// Canvas to draw with
                                 Canvas canvas
                                ) {
        // Get current time
        Date dateNow = new Date ();

        // At 30 seconds the angle is 90 and the hand points straight down.
        int curSecondDegrees = ((dateNow.getSeconds () * (360/60)) - 90);

        // Rotate the context around the center of the view
        canvas.rotate(
                curSecondDegrees,
                this.viewWidth/2, this.viewHeight/2
        );

        // Starts a full stroke behind the center and spans half the width.
        int leftStart = this.viewWidth/2 -  strokeSize;
        // Draw the hand on the rotated canvas

        canvas.drawLine(
                leftStart,
                this.viewHeight/2,
                leftStart+this.viewWidth/2,
                this.viewHeight/2,secondHandPaint
        );

        // Clear the rotation matrix state
        canvas.restore();

        // (re)-Save the (cleared) rotation matrix state
        canvas.save();
    }

    public Paint centerPaint;

    public final void drawTicks (// Canvas to draw with
                            Canvas canvas
                           ) {
        // Start of the tick mark
        int tickRadius = this.viewWidth  - (strokeSize * 5/4);

        // One tick every 30 degrees, none drawn past 270
        for (int curTurnDegrees = -90; curTurnDegrees < kronometre;
             curTurnDegrees += 30) {


            // The first pass lowers the loop bound from 360 to 270, so ticks go at -90 through 240
            // degrees, twelve in all.
            kronometre = 270;

            vakitlerCizilii = true;
            tickPaint.setAlpha (255);

            if(curTurnDegrees > 270) {continue;}

            // Rotate the context of the center axis
            canvas.rotate(
                    curTurnDegrees,
                    this.viewWidth/2, this.viewHeight/2
            );

            // Have perpendicular hour ticks be slightly wider
            if (curTurnDegrees % 90 == 0) {
                // 1 dp at the four quarter positions, against 0.5 dp elsewhere.
                tickPaint.setStrokeWidth(1.0f*dpUnit);
            } else {
                tickPaint.setStrokeWidth(0.5f*dpUnit);
            }

            // tickRadius is measured from the left edge along the rotated x-axis; with a 1080 px
            // width and a 60 px stroke a tick runs from 1005 to 1035.
            canvas.drawLine(
                    tickRadius,
                    this.viewHeight/2,
                    tickRadius + strokeSize/2,
                    this.viewHeight/2,
                    tickPaint
            );

            // Clear the rotation matrix state
            canvas.restore();

            // (re)-Save the (cleared) rotation matrix state
            canvas.save();
        }
    }

    /**
     * Created in initPaints; drawTicks sets the stroke width per tick.
     */
    public Paint tickPaint;

}
