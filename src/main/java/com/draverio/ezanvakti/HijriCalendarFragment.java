/*
 * Converts a Gregorian date, chosen with day, month and year NumberPickers, into a Hijri date. It
 * shows the Hijri date with its weekday, any special-day name, and a moon drawing.
 * onActivityCreated reads the user's Hijri offset, fills the pickers with today's date and draws
 * it once. Any picker change goes through updateDayRange, which clamps the day to the month's
 * length. It then posts message 1 after 25 ms, and updateHandler rebuilds the date from the three
 * pickers and calls showHijriDate. The toolbar's menu item resets the pickers to today.
 */
package com.draverio.ezanvakti;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.util.HicriHesap.HijriCalendar;
import com.draverio.ezanvakti.util.moonview.MoonView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HijriCalendarFragment extends PrayerBaseFragment {

    public NumberPicker yearPicker;
    public MoonView moonView;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    public TextView hijriDateText;
    public TextView weekdayText;
    public View rootView;

    /**
     * Day correction read from the "hicriduzeltmeint" preference. It is passed unchanged to every
     * HijriCalendar built here.
     */
    public int hijriOffset;
    public Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1:
                    // The fields start from the current time, so only day, month and year come
                    // from the pickers. updateDayRange has already clamped the day, so the lenient
                    // Calendar does not roll into the next month.
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());

                    calendar.set(Calendar.YEAR, yearPicker.getValue());

                    calendar.set(Calendar.MONTH, monthPicker.getValue());
                    showHijriDate(calendar.getTime());
                    break;
            }

        }
    };

    public final void showHijriDate(Date date) {

        Calendar selected = Calendar.getInstance();
        selected.setTime(date);

        // The moon view is updated before the try block, so it shows the new date even if the
        // texts below fail.
        moonView.setDate(date);
        moonView.reset();
        moonView.redraw();

        // Hicri yil ve aylari dolgulari ayarlayalim
        try {

            HijriCalendar hijri_hesap = new HijriCalendar(selected, hijriOffset, getHostActivity());

            // getMonth() is used as 1-based: Hijri month 9 reads index 8 of R.array.hijri. The day
            // is zero-padded to two digits.
            hijriDateText.setText(String.format("%02d", hijri_hesap.getDay()) + " "
                    + getResources().getStringArray(R.array.hijri)[hijri_hesap.getMonth() - 1] + " "
                    + String.format("%d", hijri_hesap.getYear()));

            weekdayText.setText(new SimpleDateFormat("EEEE", getResources().getConfiguration().locale).format(date));

            // A holidayCode of -1 means no special day. Any other code indexes the reason names
            // and is appended after the weekday.
            if (hijri_hesap.holidayCode() > -1) {
                weekdayText.setText(weekdayText.getText() + " - " + getResources().getStringArray(R.array.hicrigunreasonlarr)[hijri_hesap.holidayCode()]);

            }
        } catch (ArrayIndexOutOfBoundsException ae) {

        }

    }

    /**
     * Sets the pickers to today and draws directly, without waiting for a handler message. It
     * returns false, so the click is reported as not consumed.
     */
    public final boolean resetToToday(MenuItem item) {

        Calendar calendar = Calendar.getInstance();

        yearPicker.setValue(calendar.get(Calendar.YEAR));

        // Calendar.MONTH is 0-based, which matches the month picker's range of 0 to 11.
        monthPicker.setValue(calendar.get(Calendar.MONTH));
        dayPicker.setValue(calendar.get(Calendar.DATE));

        // degerlere gore guncelle
        showHijriDate(calendar.getTime());

        return false;

    }

    public final void onPickerChanged(NumberPicker picker, int oldVal, int newVal) {
        updateDayRange();
    }

    public void updateDayRange() {
        int maxDay;

        Calendar calendar = Calendar.getInstance();
        // The day is set to 1 first so that the target month cannot roll over. For example, with
        // today's day 31 and April picked, the lenient Calendar would move to 1 May and report 31
        // days instead of 30.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearPicker.getValue());

        calendar.set(Calendar.MONTH, monthPicker.getValue());

        maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        dayPicker.setMaxValue(maxDay);

        // For example, with day 31 and February of a non-leap year, maxDay is 28 and the day
        // becomes 28. A smaller day is kept as it is.
        int newDay = Math.min(maxDay, dayPicker.getValue());

        dayPicker.setValue(newDay);

        // Each change posts its own redraw. Message 1 then reads whatever the pickers hold after
        // 25 ms.
        updateHandler.sendEmptyMessageDelayed(1, 25);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);

        toolbar.inflateMenu(R.menu.hijricalendar_menu);
        toolbar.setOnMenuItemClickListener(item -> resetToToday(item));

        Calendar googleCal = Calendar.getInstance();

        monthPicker = (NumberPicker) rootView.findViewById(R.id.monthpicker);
        yearPicker = (NumberPicker) rootView.findViewById(R.id.yearpicker);
        dayPicker = (NumberPicker) rootView.findViewById(R.id.daypicker);
        moonView = (MoonView) rootView.findViewById(R.id.moonview);
        hijriDateText = (TextView) rootView.findViewById(R.id.malarihicridate);
        weekdayText = (TextView) rootView.findViewById(R.id.malartarih);

        SharedPreferences prefs = null;
        try {
            // Prefers the application's shared preferences. If the cast or the lookup throws, the
            // "AYARLAR" file is opened directly.
            prefs = ((EzanVaktiApplication) getHostActivity().getApplication()).prefs;

        } catch (Exception ex) {
            prefs = getHostActivity().getSharedPreferences("AYARLAR", Context.MODE_PRIVATE);
        }
        hijriOffset = prefs.getInt("hicriduzeltmeint", 0);
        String[] displayedMonths = new String[12];

        Date date = new Date();
        DateFormatSymbols symbols = new DateFormatSymbols(getResources().getConfiguration().locale);
        // For language code "ku", month names come from R.array.months_kurdi instead of the
        // locale's symbols.
        if (getResources().getConfiguration().locale.getLanguage().equals("ku")) {
            symbols.setMonths(getResources().getStringArray(R.array.months_kurdi));
        }

        // Formats the current date with each month index in turn, giving the twelve names shown by
        // the month picker.
        for (int j = 0; j < 12; j++) {
            date.setMonth(j);
            displayedMonths[j] = new SimpleDateFormat("MMMM", symbols).format(date);
            date.setMonth(j);
            displayedMonths[j] = new SimpleDateFormat("MMMM", symbols).format(date);
        }

        dayPicker.setMinValue(1);
        // The day range starts from the length of the current month, and updateDayRange later
        // adjusts it to the picked month.
        int maxDay = googleCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setMaxValue(maxDay);

        // Blocking descendant focus stops the picker's text field from taking focus, so values
        // change only by scrolling. Turning off wrapping stops the wheel at its ends.
        dayPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        dayPicker.setWrapSelectorWheel(false);

        dayPicker.setValue(googleCal.get(Calendar.DATE));

        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(11);
        monthPicker.setDisplayedValues(displayedMonths);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setWrapSelectorWheel(false);

        monthPicker.setValue(googleCal.get(Calendar.MONTH));

        // Years from 0 to 3000 are accepted, and any of them is passed to HijriCalendar.
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(3000);

        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setWrapSelectorWheel(false);

        yearPicker.setValue(googleCal.get(Calendar.YEAR));

        showHijriDate(googleCal.getTime());

        // One shared listener is attached to all three pickers only after the initial values are
        // set and the first draw is done.
        NumberPicker.OnValueChangeListener onValueChagnedListener = (picker, oldVal, newVal) -> onPickerChanged(picker, oldVal, newVal);
        monthPicker.setOnValueChangedListener(onValueChagnedListener);

        dayPicker.setOnValueChangedListener(onValueChagnedListener);

        yearPicker.setOnValueChangedListener(onValueChagnedListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hijricalendar, container, false);
        return rootView;
    }
}
