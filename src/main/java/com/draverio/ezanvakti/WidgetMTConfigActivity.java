/*
 * Configuration screen for a home-screen widget that lets the user pick one of three display
 * styles, each shown as a MoonTimeView preview. The previews are filled with today's and
 * tomorrow's prayer times, the location and the Gregorian and Hijri dates. onCreate reads the
 * widget id and wires the style rows and the save button. onResume loads prayer data and refreshes
 * all three previews. Saving stores the chosen style under a per-widget key, returns RESULT_OK and
 * triggers a widget update; styleIndex is the state shared between the style handlers and the save
 * step.
 */
package com.draverio.ezanvakti;

import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import app.landebex.UpdateTimes;
import app.landebex.DateUtils;
import text.StringFormatter;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draverio.ezanvakti.servisler.WidgetService;
import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.ui.MoonTimeView;
import com.draverio.ezanvaktiproplus.BasePlusActivity;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WidgetMTConfigActivity extends BasePlusActivity {
    /**
     * Widget being configured; it stays 0 when the launching intent has no extras, and it forms
     * part of the saved preference key.
     */
    public int widgetId;
    /**
     * Holds 0, 1 or 2 for the style row last tapped; it starts at 0 to agree with the first icon
     * being marked selected in onCreate.
     */
    public int styleIndex = 0;

    public ImageView styleIcon1;
    public ImageView styleIcon2;
    public ImageView styleIcon3;

    public PrayerTimes prayerTimes;
    public UpdateTimes todaySchedule;
    public UpdateTimes tomorrowSchedule;
    public SharedPreferences prefs;

    public LinearLayout styleLayout1;
    public LinearLayout styleLayout2;
    public LinearLayout styleLayout3;

    public MoonTimeView preview1;
    public MoonTimeView preview2;
    public MoonTimeView preview3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same "AYARLAR" file that saveAndFinish writes to; here it is read for the Hijri day
        // adjustment.
        prefs = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.widget_mt_settings);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns the given default 0 when the id extra is absent.
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
        }

        ((Button)this.findViewById(R.id.buttonHesapla)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSaveClicked(v);
            }
        });
        this.styleIcon1 = (ImageView)this.findViewById(R.id.style1IconImageView);
        this.styleIcon2 = (ImageView)this.findViewById(R.id.style2IconImageView);
        this.styleIcon3 = (ImageView)this.findViewById(R.id.style3IconImageView);
        this.styleLayout1 = (LinearLayout)this.findViewById(R.id.style1LinearLayout);
        this.styleLayout2 = (LinearLayout)this.findViewById(R.id.style2LinearLayout);
        this.styleLayout3 = (LinearLayout)this.findViewById(R.id.style3LinearLayout);

        // Marks style 1 as the initial choice, consistent with styleIndex starting at 0.
        this.styleIcon1.setImageResource(R.drawable.style_selected);

        this.preview1 = (MoonTimeView)this.findViewById(R.id.moonWidgetPreview1);
        this.preview2 = (MoonTimeView)this.findViewById(R.id.moonWidgetPreview2);
        this.preview3 = (MoonTimeView)this.findViewById(R.id.moonWidgetPreview3);

        // Lay out the previews as 140dp squares.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Converts dp to px: with density 2.0, 140 * 2.0 = 280, so each preview gets 280 by 280 px
        // bounds.
        int sizePx = (int)(140 * dm.density);
        // onLayout is called directly with these bounds rather than waiting for a layout pass.
        this.preview1.onLayout(true, 0, 0, sizePx, sizePx);
        this.preview2.onLayout(true, 0, 0, sizePx, sizePx);
        this.preview3.onLayout(true, 0, 0, sizePx, sizePx);

        this.styleLayout1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onStyle1Clicked(v);
            }
        });
        this.styleLayout2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onStyle2Clicked(v);
            }
        });
        this.styleLayout3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onStyle3Clicked(v);
            }
        });
    }

    /**
     * Each style handler marks exactly one icon selected and the other two unselected, then
     * records the matching index for saveAndFinish.
     */
    private void onStyle1Clicked(View v) {
        this.styleIcon1.setImageResource(R.drawable.style_selected);
        this.styleIcon2.setImageResource(R.drawable.style_unselected);
        this.styleIcon3.setImageResource(R.drawable.style_unselected);
        styleIndex = 0;
    }

    private void onStyle2Clicked(View v) {
        this.styleIcon1.setImageResource(R.drawable.style_unselected);
        this.styleIcon2.setImageResource(R.drawable.style_selected);
        this.styleIcon3.setImageResource(R.drawable.style_unselected);
        styleIndex = 1;
    }

    private void onStyle3Clicked(View v) {
        this.styleIcon1.setImageResource(R.drawable.style_unselected);
        this.styleIcon2.setImageResource(R.drawable.style_unselected);
        this.styleIcon3.setImageResource(R.drawable.style_selected);
        styleIndex = 2;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The PrayerTimes object is rebuilt on each resume, so the previews reflect the current
        // location and day whenever the screen returns to the foreground.
        PrayerTimes pt = new PrayerTimes(getApplicationContext());
        prayerTimes = pt;
        todaySchedule = pt.today;

        // 86400000 ms is 24 hours, so tomorrow's schedule is fetched for the moment one day after
        // today's lastSync.
        Date tomorrowDate = new Date(todaySchedule.lastSync.getTime() + 86400000L);
        tomorrowSchedule = prayerTimes.getPrayerTimes(tomorrowDate);

        NextPrayer nextPrayer = prayerTimes.getNextPrayer();

        String locationName = prayerTimes.city.name;
        // Index 0 is the GPS location: show its name, or its coordinates when it has none.
        if (prayerTimes.cityIndex == 0) {
            String gpsName;
            // An empty location name falls back to coordinates with two decimals, e.g. 40.123 and
            // 29.456 give "40.12,29.46"; Locale.US keeps the decimal mark a dot whatever the
            // device language.
            if (prayerTimes.getLocationName().equals("")) {
                gpsName = String.format(Locale.US, "%.2f,%.2f", prayerTimes.city.latitude, prayerTimes.city.longitude);
            } else {
                gpsName = prayerTimes.getLocationName();
            }
            locationName = StringFormatter.appendSuffix(gpsName, "(GPS)");
        }

        Calendar calendar = Calendar.getInstance();
        DateFormatSymbols dfs = new DateFormatSymbols(getResources().getConfiguration().locale);
        // For Kurdish, the kurdishMonths array replaces the locale's own month names, so the
        // "MMMM" pattern below prints them.
        if (getResources().getConfiguration().locale.getLanguage().equals("ku")) {
            dfs.setMonths(getResources().getStringArray(R.array.kurdishMonths));
        }
        // Built as day, month name and four-digit year separated by spaces; the year formatter
        // uses the default locale.
        String gregorianDate = DateUtils.formatDay(calendar.getTime()) + " "
                + new SimpleDateFormat("MMMM", dfs).format(calendar.getTime()) + " "
                + new SimpleDateFormat("yyyy").format(calendar.getTime());

        // The user's Hijri day correction, or 0 when it has never been set.
        int hijriAdj = prefs.getInt("hicriduzeltmeint", 0);
        HijriCalendar hc1 = new HijriCalendar(calendar, hijriAdj, getApplicationContext());
        // getMonth is treated as 1-based, so month 1 reads hijriMonths[0].
        String hijriDate = hc1.getDay() + " " + getResources().getStringArray(R.array.hijriMonths)[hc1.getMonth() - 1] + " " + hc1.getYear();

        // Each preview is fixed to its own style 0 to 2, the same indexes that the style rows
        // assign.
        preview1.setStyle(0);
        preview2.setStyle(1);
        preview3.setStyle(2);

        // All three previews receive identical data; only their style differs.
        preview1.setGun(todaySchedule, tomorrowSchedule, nextPrayer, locationName, gregorianDate, hijriDate);
        preview2.setGun(todaySchedule, tomorrowSchedule, nextPrayer, locationName, gregorianDate, hijriDate);
        preview3.setGun(todaySchedule, tomorrowSchedule, nextPrayer, locationName, gregorianDate, hijriDate);
    }

    private void saveAndFinish() {
        android.content.SharedPreferences.Editor editor = getSharedPreferences("AYARLAR", Context.MODE_PRIVATE).edit();
        // The key is "mtstyle" plus the widget id, e.g. widget 17 with style 2 stores mtstyle17 =
        // 2.
        editor.putInt("mtstyle" + widgetId, styleIndex);
        editor.apply();

        Intent resultValue = new Intent();
        // The widget id must be returned with RESULT_OK; "appWidgetId" is the string value of
        // AppWidgetManager.EXTRA_APPWIDGET_ID.
        resultValue.putExtra("appWidgetId", widgetId);
        setResult(Activity.RESULT_OK, resultValue);

        // Runs after apply, which updates the in-memory preferences at once, so any read of the
        // style during this update already sees the new value.
        WidgetService.sendWidgetUpdates(this);
        finish();
    }

    private void onSaveClicked(View v) {
        saveAndFinish();
    }
}
