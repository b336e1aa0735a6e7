/*
 * Draws the day's arc for the header: a horizon line, an upper half-ellipse over it, and a sun
 * disc placed by how far the current time lies between the times in the application's
 * today.lastCity and today.lastPrefs. Each onDraw reads those times fresh from the application and
 * draws nothing when they are missing. Each draw that gets to the end asks for the next one a
 * minute later.
 */
package com.draverio.ezanvakti.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;

import app.landebex.DateUtils;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;

import java.util.Date;

/**
 * Header of home layout 7: the day's arc from sunrise to sunset with the sun at the current time
 * (below the horizon line at night) and both times under the ends. Redrawn once a minute.
 */
public class SunView extends android.view.View {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint sunPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;
    public final boolean is24Hour;

    public SunView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        // Read once here, so a later change to "is24" shows only in a new view.
        is24Hour = ((EzanVaktiApplication) context.getApplicationContext()).prefs.getBoolean("is24", true);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density)));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setColor(context.getResources().getColor(R.color.nightmode_color));
        sunPaint.setColor(Color.parseColor("#FFC107"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PrayerTimes times = ((EzanVaktiApplication) getContext().getApplicationContext()).getPrayerTimes();
        if (times == null || times.today == null)
            return;
        UpdateTimes day = times.today;
        float pad = 24 * density, w = getWidth() - 2 * pad, base = getHeight() - 28 * density;
        // With the top clamped to 8dp, the box runs from 8dp above the top to as far below base,
        // so its centre lies on base. Example at density 1, height 120, width 360: base is 92, w
        // is 312, 92 - 156 is below 8, so the box spans y 8 to 176 with centre 92.
        RectF arc = new RectF(pad, base - w / 2 > 8 * density ? base - w / 2 : 8 * density, pad + w, base + (base - 8 * density));
        canvas.drawLine(0, base, getWidth(), base, linePaint);
        // Start 180 and sweep 180 draw only the upper half, from the left end over the top to the
        // right end.
        canvas.drawArc(arc, 180, 180, false, linePaint);
        long rise = day.lastCity.getTime(), set = day.lastPrefs.getTime(), now = new Date().getTime();
        // Math.max keeps the divisor at least 1 ms when the second time is not after the first.
        // Example: 06:00 and 18:00 with now at 12:00 gives f = 0.5.
        double f = (now - rise) / (double) Math.max(1, set - rise);
        float cx, cy;
        if (f >= 0 && f <= 1) {
            // The angle runs from pi at f = 0 (left end) to 0 at f = 1 (right end); f = 0.5 gives
            // pi/2, the top of the arc.
            double a = Math.PI * (1 - f);
            cx = arc.centerX() + (float) (Math.cos(a) * arc.width() / 2);
            cy = arc.centerY() - (float) (Math.sin(a) * arc.height() / 2);
        } else {
            // Outside the span the sun rests 6dp under the line, at the left end before the first
            // time and at the right end after the second.
            cx = f < 0 ? pad : pad + w;
            cy = base + 6 * density;
        }
        canvas.drawCircle(cx, cy, 9 * density, sunPaint);
        // The text paint centres each time under its end of the arc.
        canvas.drawText(DateUtils.formatTime(day.lastCity, is24Hour), pad, base + 20 * density, textPaint);
        canvas.drawText(DateUtils.formatTime(day.lastPrefs, is24Hour), pad + w, base + 20 * density, textPaint);
        postInvalidateDelayed(60000L);
    }
}
