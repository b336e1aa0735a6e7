/*
 * Checks the Hijri date that the calendar screen shows for a chosen Gregorian date. The helper
 * sets the year, month and day pickers, posts message 1 to the fragment's update handler and
 * drains the main looper, so the converted text is ready when it is read. The test converts two
 * dates, checks that the second date's weekday line ends with a holiday name, then stores a
 * one-day adjustment and reopens the screen.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HijriCalendarFragmentTest {

    /**
     * Months are zero-based here, as the calls show: 0 is January and 2 is March, so (30, 2, 2025)
     * is 30 March 2025.
     */
    private static String hijriOf(HijriCalendarFragment calendar, int day, int month, int year) {
        calendar.yearPicker.setValue(year);
        calendar.monthPicker.setValue(month);
        calendar.dayPicker.setValue(day);
        calendar.updateHandler.sendEmptyMessage(1);
        // The update message is only handled when the looper runs, so the text would still be
        // stale without this idle.
        ShadowLooper.idleMainLooper();
        return calendar.hijriDateText.getText().toString();
    }

    @Test
    public void aGregorianDateConvertsWithItsHolidayAndTheAdjustPrefShiftsIt() throws Exception {
        HolderActivity home = MenuScreens.home();
        HijriCalendarFragment calendar = (HijriCalendarFragment) MenuScreens.open(home, 24);
        String[] months = home.getResources().getStringArray(R.array.hijri);
        assertEquals("01 " + months[6] + " 1446", hijriOf(calendar, 1, 0, 2025)); // 1 Jan 2025
        assertEquals("01 " + months[9] + " 1446", hijriOf(calendar, 30, 2, 2025)); // 30 Mar 2025, Eid al-Fitr
        // After converting 30 March 2025, the weekday line must end with " - " and entry 8 of the
        // holiday-name array.
        assertTrue(calendar.weekdayText.getText().toString().endsWith(" - " + home.getResources().getStringArray(R.array.hicrigunreasonlarr)[8]));
        home.getSharedPreferences("AYARLAR", 0).edit().putInt("hicriduzeltmeint", 1).commit();
        // The screen is opened again after the preference is written, and the same date then lands
        // one Hijri day later: 01 becomes 02.
        calendar = (HijriCalendarFragment) MenuScreens.open(home, 24);
        assertEquals("02 " + months[9] + " 1446", hijriOf(calendar, 30, 2, 2025));
    }
}
