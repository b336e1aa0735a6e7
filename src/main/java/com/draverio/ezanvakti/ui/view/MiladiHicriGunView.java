/*
 * Shows one centred line that pairs today's Gregorian date with the Hijri date. The constructor
 * fixes the styling and builds the HijriCalendar once, passing it the integer stored under the
 * "hicriduzeltmeint" preference (0 if absent). Each time the view attaches to a window the text is
 * rebuilt, and it falls back to "NaN" if any step throws.
 */
package com.draverio.ezanvakti.ui.view;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import fonts.FontLoader;

public class MiladiHicriGunView extends AppCompatTextView {
    public boolean large;
    public int textColor;
    public int backgroundColor = 0;
    public float density;

    public HijriCalendar hijriDate;

    public MiladiHicriGunView(Context context,boolean large) {
        super(context);
        this.large=large;
        setup();
    }

    public void setup() {
        textColor = getContext().getResources().getColor(R.color.nightmode_color);
        density = getContext().getResources().getDisplayMetrics().density;

        setTextColor(textColor);
        try {
            // If the font fails to load, the default typeface stays.
            setTypeface(FontLoader.loadTypeface(R.font.greeting_font_01,getContext()));
        } catch (Exception ex) {
        }
        setBackgroundColor(backgroundColor);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP,large?30:20);
        setGravity(Gravity.CENTER);
        // Density is truncated before scaling, so at 2.75 x is 2 and the padding is 40 px at the
        // sides and 10 px at top and bottom.
        int x = (int) density;
        setPadding(20 * x, 5 * x, 20 * x, 5 * x);


        // The application context must be an EzanVaktiApplication, or the cast throws out of the
        // constructor.
        hijriDate = new HijriCalendar(Calendar.getInstance(),
                ((EzanVaktiApplication) getContext().getApplicationContext()).prefs.getInt("hicriduzeltmeint",0),getContext());
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {

            DateFormatSymbols dfs= new DateFormatSymbols(getResources().getConfiguration().locale);
            // For Kurdish, the app's own month names replace the platform ones, and
            // SimpleDateFormat uses them for MMMM.
            if(getResources().getConfiguration().locale.getLanguage().equals("ku")){
                dfs.setMonths(getResources().getStringArray(R.array.kurtish_calendarMonthNames));
            }
            // getMonth() is treated as 1-based, so month 1 reads index 0 of nm_Land; an
            // out-of-range value throws and ends in the catch.
            setText(new SimpleDateFormat("dd MMMM yyy",dfs).format(new Date()) + "  -  "
                    + String.format("%d", hijriDate.getDay()) + " "
                    + getResources().getStringArray(R.array.nm_Land)[hijriDate.getMonth() - 1] + " "
                    + String.format("%d", hijriDate.getYear()));
        } catch (Exception ex) {
            setText("NaN");
            ex.printStackTrace();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
