/*
 * Draws a half-circle 24-hour dial where 180 degrees span a day (7.5 per hour), with a chosen hour
 * at the left end. The constructors pick a day or night palette from the view's tag and the system
 * dark theme. onLayout sizes the dial so its centre sits on the view's bottom edge. setGun turns
 * six UpdateTimes timestamps into chained wedges plus three filled overlays and requests a redraw.
 * onDraw paints any background arcs and the hour ticks, then adds hour labels, overlays, wedge
 * labels and dividers once slices exist.
 */
package com.draverio.ezanvakti.util;

import app.landebex.DateUtils;
import app.landebex.UpdateTimes;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;
import java.util.Calendar;

import fonts.FontLoader;

public class PieChart extends View {
    /**
     * arcPaint is created here, while the other three paints are built in setupPaints; linePaint
     * is built again in setv3Color.
     */
    public Paint textPaint, arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG), linePaint, tickPaint;
    public int screenWidthDp, fillColor;
    /**
     * size, height, padding and textSize are set in onLayout and read by onDraw; before the first
     * layout they are zero.
     */
    public float size = 0, height, textSize, padding = 0f;

    public static int MODE_DAY = 0;

    public static int MODE_NIGHT = 1;

    public int lineColor, mainColor, highlightColor, tickColor,arcColor;
    /**
     * Set by setGun; a slice whose index equals this value gets highlightColor for its label.
     */
    public int highlightIndex;
    public Context context;
    /**
     * Hour at the dial's left end, set by setGun; the hour labels count up from it.
     */
    public int hourOffset = 0;
    public boolean reversed = false;
    public boolean nightMode = false;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The half circle needs twice the height; use the larger of width and doubled height as size
        size = right - left;
        // Rotations centre on (size/2, height/2), which is the view's bottom edge, so only the
        // upper half circle shows. Width 1000 and view height 400 give size 1000 and height 800,
        // while width 600 gives size 800.
        int minh = (bottom - top) * 2;
        height = minh;

        if (size < height) {
            size = minh;
            height = minh;
        }

        if (mode == MODE_DAY  || mode==MODE_NIGHT) {
            // Both modes inset the tick ring by 3% of size, for example 30 px when size is 1000.
            padding = size * 0.03f;

        }

        screenWidthDp = context.getResources().getConfiguration().smallestScreenWidthDp;
        // With height 800, text is about 25.8 px below 359 dp and 26.7 px otherwise.
        textSize = screenWidthDp < 359 ? height / 31 : height / 30;
    }

    public PieChart(Context context) {
        super(context);

        this.context = context;

        setupPaints();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        setupPaints();
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        setupPaints();
    }

    public int mode = MODE_NIGHT;


    public final void setupPaints(){
        try {
            // mode already holds MODE_NIGHT from its initializer. An android:tag of "0" selects
            // MODE_DAY. A missing tag (the case with the one-argument constructor) or a non-number
            // throws, and the default stays.
            mode = Integer.parseInt(getTag().toString());
        } catch (Exception ex) {

        }

        if(mode==MODE_DAY){
            mainColor = Color.WHITE;
            tickColor = Color.WHITE;
            lineColor = Color.WHITE;
            fillColor = Color.parseColor("#aa5c0909");
            highlightColor = Color.parseColor("#FF3afff8");
        }else if(mode==MODE_NIGHT){
            mainColor = context.getResources().getColor(com.draverio.ezanvakti.R.color.nightmode_color);
            if(!nightMode){
                fillColor = Color.parseColor("#40000000");
                highlightColor = mainColor;
            }
            lineColor = Color.WHITE;
            tickColor = mainColor;
        }

        // UI_MODE_NIGHT_UNDEFINED matches neither case and leaves nightMode unchanged.
        switch (getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) {
            case Configuration.UI_MODE_NIGHT_YES:
                nightMode = true;
                break;
            case Configuration.UI_MODE_NIGHT_NO:

                nightMode = false;
                break;
        }
        // Under the system dark theme, day mode replaces the fill, highlight and tick colors with
        // one shared color.
        if(nightMode && mode==MODE_DAY){
            fillColor = Color.parseColor("#EF900F");
            highlightColor = Color.parseColor("#EF900F");
            tickColor = Color.parseColor("#EF900F");
        }


        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        // textSize is still zero here because onLayout has not run; onDraw sets the real size
        // before drawing the hour labels.
        textPaint.setTextSize(textSize);
        try {
            if(mode==MODE_NIGHT)
                textPaint.setTypeface(FontLoader.loadTypeface(R.font.digits_font,getContext()));
        } catch (Exception ex) {
        }

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        if(mode==MODE_DAY) {
            tickPaint.setStrokeWidth(2);
        }else if(mode==MODE_NIGHT){
            tickPaint.setStrokeWidth(1);
        }
        tickPaint.setColor(tickColor);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeJoin(Paint.Join.ROUND);
    }


    public final int minutesBetween(long time1, long time2) {
        // Counts whole minutes, truncated toward zero: 90,500 ms gives 1, and a time2 earlier than
        // time1 gives a negative count.
        return (int) ((time2 - time1) / (60 * 1000));
    }


    // Converts minutes into angle
    public final float minutesToAngle(int minutes) {
        // 24 hours map to 180 degrees, so 60 minutes give 7.5 degrees and 90 minutes give 11.25.
        return minutes * 180f / (24 * 60);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Angle of the first tick; each later tick adds 7.5 degrees, which is one hour.
        float sa = reversed ? 180 : -180;
        RectF skyRect_ =new RectF(size * 2 / 24, size * 2 / 24, size * 22 / 24, size * 22 / 24);
        if(mode==MODE_NIGHT){
            skyRect_ =new RectF(size * (float)1.7 / 24, size * (float)1.7 / 24, size * (float)22.3 / 24, size * (float)22.3 / 24);
            arcPaint.setColor(arcColor);
            // Android arc angles run clockwise from three o'clock, so start 180 with sweep 180
            // fills the upper half. arcColor is 0 (fully transparent) until setv3Color sets it.
            canvas.drawArc(new RectF(0, 0, size, size), 180, 180, true, arcPaint);
            arcPaint.setColor(nightMode?Color.parseColor("#80000000"):Color.parseColor("#10000000"));
            canvas.drawArc(skyRect_, 180, 180, true, arcPaint);
        }else if(mode==MODE_DAY){
            skyRect_ =new RectF(size * 2 / 24, size * 2 / 24, size * 22 / 24, size * 22 / 24);
            if(nightMode){
                arcPaint.setColor(getResources().getColor(com.draverio.ezanvakti.R.color.vakit_foreground_daymode));
                canvas.drawArc(new RectF(0, 0, size, size), 180, 180, true, arcPaint);
                arcPaint.setColor(getResources().getColor(com.draverio.ezanvakti.R.color.vakit_foreground_daymode));
                canvas.drawArc(skyRect_, 180, 180, true, arcPaint);

            }
        }

        // Tick marks and styles
        for (int i = 0; i < 25; i++) {
            // 25 ticks at 7.5-degree steps run from -180 to 0, one for each hour mark of the day,
            // including both ends.
            canvas.save();
            canvas.rotate(sa, size / 2, height / 2);
            if (mode == MODE_DAY) {
                // Even ticks are 8 px long and odd ones 3 px, and both end at the inset ring.
                float start = (i % 2 == 0 ? size - padding - 8 : size - padding - 3);
                float end = size - padding;
                canvas.drawLine(start, height / 2, end, height / 2, tickPaint);
            }else if(mode == MODE_NIGHT){
                // Every fourth tick (every four hours) is a filled dot; the rest are outlines.
                tickPaint.setStyle(i % 4 == 0 ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
                canvas.drawCircle(size - padding/2,height / 2, 5, tickPaint);

            }


            canvas.restore();
            sa += 7.5f;
        }

        // The hour labels and slices appear only after setGun has filled the list.
        if(slices.size() != 0) {

            // Hour marks and styles
            if(mode == MODE_DAY){
                textPaint.setTextSize(textSize);
                textPaint.setFakeBoldText(true);
                textPaint.setColor(mainColor);
                for (int i = 0; i < 14; i++) {
                    // Two-hour steps from hourOffset wrap at 24, so with offset 5, i = 0 gives
                    // "05" and i = 10 gives "01".
                    String txt = String.format("%02d", (i * 2 + hourOffset) % 24);
                    float w = textPaint.measureText(txt);

                    canvas.save();
                    // Each label turns 15 degrees, which is two hours on the dial. The -90 moves
                    // the text, which is drawn at the top, so that i = 0 lands at the left end.
                    canvas.rotate(15 * i - 90, size / 2, height / 2);
                    canvas.drawText(txt, (size - w) / 2, padding + 8 + textSize, textPaint);
                    canvas.restore();
                }
            }else  if(mode == MODE_NIGHT){
                textPaint.setTextSize(textSize);
                textPaint.setFakeBoldText(false);
                textPaint.setColor(tickColor);
                for (int i = 0; i < 10; i++) {
                    // In night mode the labels are four hours apart, 30 degrees per step.
                    String txt = String.format("%02d", (i * 4 + hourOffset) % 24);
                    float w = textPaint.measureText(txt);

                    canvas.save();
                    canvas.rotate(30 * i - 90, size / 2, height / 2);
                    canvas.drawText(txt, (size - w) / 2, padding + 0 + textSize, textPaint);
                    canvas.restore();
                }
            }

            arcPaint.setColor(fillColor);
            // Filled overlays are drawn before the labels and lines so those land on top.
            // Subtracting 180 turns the chart angle (0 at the left end) into Android's
            // clockwise-from-three-o'clock angle.
            for (int i = 0; i < slices.size(); i++) {
                if (slices.get(i).filled)
                    canvas.drawArc(skyRect_, slices.get(i).startAngle - 180, slices.get(i).sweepAngle, true, arcPaint);
            }
            // This is the angle one text height spans on a circle of diameter size; textSize 26.7
            // and size 1000 give about 3.06 degrees. Each label turns half of this past its
            // slice's mid angle.
            float xt = (float) (textSize * 360 / (size * Math.PI));

            // Slice labels
            for (int i = 0; i < slices.size(); i++) {
                canvas.save();
                canvas.rotate(slices.get(i).startAngle - 180 + ((slices.get(i).sweepAngle + xt) / 2), size / 2, height / 2);
                textPaint.setColor(highlightIndex == slices.get(i).index ? highlightColor : mainColor);
                // The label starts 37/48 of size along the rotated ray, inside the sky arc's edge
                // at 22/24, with its baseline on the ray.
                canvas.drawText(slices.get(i).label, 37* size / 48, height / 2, textPaint);

                canvas.restore();
            }

            // Slice divider lines
            textPaint.setTextSize(3.0f * textSize / 4);

            for (int i = 0; i < slices.size(); i++) {
                // Only unfilled slices get a divider at their start angle. It runs from the centre
                // to the sky rectangle's edge for each mode (22/24 or 22.3/24 of size).
                if (!slices.get(i).filled) {
                    canvas.save();
                    canvas.rotate(slices.get(i).startAngle - 180, size / 2, height / 2);
                    if (mode == MODE_DAY){
                        canvas.drawLine(size / 2, height / 2, 22* size/24, height / 2, linePaint);
                    }else if(mode == MODE_NIGHT){
                        canvas.drawLine(size / 2, height / 2,22.3f*size/24, height / 2, linePaint);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * One wedge in chart degrees (0 at the left end, 180 at the right), with a flag for filled
     * overlays, a label, and the index compared with highlightIndex. hexColor holds
     * DateUtils.formatTime text for the slice's starting timestamp.
     */
    public class Slice2 {
        public float startAngle;
        public float sweepAngle;
        public boolean filled;
        public String hexColor;
        public String label;
        public int index;

        public Slice2() {
            filled = false;
            hexColor = "";
        }
    }

    /**
     * setGun replaces this list rather than clearing it; while empty, onDraw stops after the
     * background and ticks.
     */
    public ArrayList<Slice2> slices = new ArrayList<Slice2>();

    public void setGun(UpdateTimes updateTimes,
                       int dayOfWeek, boolean _reversed, int deltaMinutes,boolean is24) {
        reversed = _reversed;
        // Maps Calendar day-of-week values 1..7 to 6, 1, 2, 3, 4, 5, 6, so Sunday (1) and Saturday
        // (7) both highlight the slice with index 6.
        highlightIndex = dayOfWeek == 1 ? 6 : dayOfWeek - 1;

        // The left end is lastLocation's hour, so s1 starts at that time's minutes past the hour:
        // 05:30 gives hourOffset 5 and a start of 30 * 180 / 1440 = 3.75 degrees.
        hourOffset = updateTimes.lastLocation.getHours();


        Slice2 s1 = new Slice2();
        Slice2 s2 = new Slice2();
        Slice2 s3 = new Slice2();
        Slice2 s4 = new Slice2();
        Slice2 s5 = new Slice2();
        Slice2 s6 = new Slice2();
        Slice2 s7 = new Slice2();
        Slice2 s8 = new Slice2();
        Slice2 s9 = new Slice2();

        s1.startAngle = minutesToAngle(updateTimes.lastLocation.getMinutes());
        s1.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastLocation.getTime(),updateTimes.lastCity.getTime()));
        s1.hexColor = DateUtils.formatTime(updateTimes.lastLocation,is24);
        s1.label = context.getString(R.string.nm_Location);
        s1.index = 1;

        // Each labelled slice starts where the previous one ends and spans the gap to the next
        // timestamp.
        s2.startAngle = s1.startAngle + s1.sweepAngle;
        s2.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastCity.getTime(),updateTimes.lastMethod.getTime()));
        s2.hexColor = DateUtils.formatTime(updateTimes.lastCity,is24);
        s2.label = "";
        s2.index = 2;

        // Filled delta slice
        s3.filled = true;
        // The three overlays keep index 0, which no highlightIndex from this method equals. They
        // share the deltaMinutes width, so 45 minutes gives 5.625 degrees. This one starts
        // together with s2.
        s3.label = "";
        s3.sweepAngle = minutesToAngle(deltaMinutes);
        s3.startAngle = s2.startAngle;

        s5.startAngle = s2.startAngle + s2.sweepAngle;
        s5.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastMethod.getTime(),updateTimes.lastDistance.getTime()));
        s5.hexColor = DateUtils.formatTime(updateTimes.lastMethod,is24);
        s5.label = context.getString(R.string.nm_Method);
        s5.index = 3;

        // Filled delta slice
        s4.filled = true;
        s4.label = "";
        s4.sweepAngle = minutesToAngle(deltaMinutes);
        // This overlay ends exactly where s5 starts, which is the end of s2.
        s4.startAngle = s5.startAngle - s4.sweepAngle;

        s6.startAngle = s5.startAngle + s5.sweepAngle;
        s6.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastDistance.getTime(),updateTimes.lastPrefs.getTime()));
        s6.hexColor = DateUtils.formatTime(updateTimes.lastDistance,is24);
        s6.label = context.getString(R.string.nm_Distance);
        s6.index = 4;

        // Filled delta slice
        s7.filled = true;
        s7.label = "";
        s7.sweepAngle = minutesToAngle(deltaMinutes);
        // This overlay ends where s6 ends.
        s7.startAngle = s6.startAngle + s6.sweepAngle - s7.sweepAngle;

        s8.startAngle = s6.startAngle + s6.sweepAngle;
        s8.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastPrefs.getTime(),updateTimes.lastAlarm.getTime()));
        s8.hexColor = DateUtils.formatTime(updateTimes.lastPrefs,is24);
        s8.label = context.getString(R.string.nm_User);
        s8.index = 5;

        // Tomorrow at the left end's hour, so s9 reaches the dial's right end at 180 degrees,
        // within minute truncation.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);
        c.set(Calendar.HOUR_OF_DAY, updateTimes.lastLocation.getHours());
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        s9.startAngle = s8.startAngle + s8.sweepAngle;
        s9.sweepAngle = minutesToAngle(minutesBetween(updateTimes.lastAlarm.getTime(),c.getTime().getTime()));
        s9.hexColor = DateUtils.formatTime(updateTimes.lastAlarm,is24);
        s9.label = context.getString(R.string.nm_Alarm);
        s9.index = 6;

        // Builds a fresh list, then invalidate makes onDraw use it; no layout is requested because
        // the sizes are unchanged.
        slices = new ArrayList<Slice2>();
        slices.add(s1);
        slices.add(s2);
        slices.add(s3);
        slices.add(s4);
        slices.add(s5);
        slices.add(s6);
        slices.add(s7);
        slices.add(s8);
        slices.add(s9);

        invalidate();
    }

    /**
     * Sets the night palette's outer arc, the divider line color, and a fill that is light under
     * the dark theme and dark otherwise.
     */
    public void setv3Color(int vaktiColor,int arcColor2){

        int r = Color.red(vaktiColor);
        int g = Color.green(vaktiColor);
        int b = Color.blue(vaktiColor);
        arcColor = vaktiColor;
        lineColor = arcColor2;
        fillColor = Color.parseColor(nightMode?"#40ffffff":"#40000000");

        // linePaint takes its color when built, so it is rebuilt here to pick up lineColor.
        // Nothing invalidates, so the change shows at the next draw.
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

    }
}
