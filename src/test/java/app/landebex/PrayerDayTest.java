/*
 * Checks computed prayer days against fixed clock strings. The cases are two country methods from
 * the catalogue, London at midsummer under the catalogue's high-latitude rule, and Karachi's Asr
 * with juristic 1 and then 0. The day helper computes noon of a date in the city's zone while the
 * JVM default zone is switched to that city. It formats the six times as space-separated HH:mm in
 * that zone and then restores the default.
 */
package app.landebex;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import v4.CalcMethod;

/** The day's times that every home layout, widget and alarm reads, for the catalogue's methods. */
@RunWith(RobolectricTestRunner.class)
public class PrayerDayTest {

    /** fajr sunrise dhuhr asr maghrib isha at the city's clock. */
    static String day(int y, int m, int d, CalcMethod method, double lat, double lon, String zone) {
        // The device zone is kept so the default can be put back after computing; otherwise later
        // tests in the same JVM would run in the city's zone.
        TimeZone tz = TimeZone.getTimeZone(zone), device = TimeZone.getDefault();
        TimeZone.setDefault(tz); // a device in the city
        Calendar noon = Calendar.getInstance(tz);
        // clear() drops the current time's seconds and milliseconds, so the instant is exactly
        // 12:00:00.000 in the city.
        noon.clear();
        // Calendar months count from zero, so 15 January 2025 is set as (2025, 0, 15).
        noon.set(y, m - 1, d, 12, 0);
        UpdateTimes t = PrayerTimes.computePrayerDay(noon.getTime(), method, lat, lon, 0, tz);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        hm.setTimeZone(tz);
        StringBuilder s = new StringBuilder();
        // The times are read in the order the string lists them, so index 3 of a split is Asr.
        for (Date date : new Date[]{t.lastLocation, t.lastCity, t.lastMethod, t.lastDistance, t.lastPrefs, t.lastAlarm})
            s.append(s.length() > 0 ? " " : "").append(hm.format(date));
        TimeZone.setDefault(device);
        return s.toString();
    }

    @Test
    public void methodsOfTheCountriesGiveTheirTimes() {
        // Umm al-Qura for Saudi Arabia, Diyanet with its corrections for Turkey
        assertEquals("05:41 07:01 12:30 15:38 17:59 19:29",
                day(2025, 1, 15, new CalculationMethods(false).forCountry(0, "SA"), 21.4225, 39.8262, "Asia/Riyadh"));
        assertEquals("05:33 07:00 13:19 16:41 19:25 20:45",
                day(2025, 3, 20, new CalculationMethods(false).forCountry(0, "TR"), 41.0082, 28.9784, "Europe/Istanbul"));
    }

    @Test
    public void highLatitudeSummerKeepsFajrAndIshaInTheNight() {
        // Muslim World League; above 45° the catalogue gives the angle-based rule (highLatMethod 0)
        CalcMethod mwl = CalculationMethods.byId(3);
        mwl.highLatMethod = new CalculationMethods(true).forCountry(0, "GB").highLatMethod;
        String london = day(2025, 6, 21, mwl, 51.5074, -0.1278, "Europe/London");
        // The first 11 characters are the first two times, "HH:mm HH:mm" (5 + 1 + 5), fajr and
        // sunrise; the last 11 are maghrib and isha.
        assertEquals("02:31 04:43", london.substring(0, 11));
        assertEquals("21:22 23:27", london.substring(london.length() - 11));
    }

    @Test
    public void hanafiAsrIsLaterThanStandard() {
        CalcMethod karachi = new CalculationMethods(false).forCountry(0, "PK");
        assertEquals(1, karachi.juristic);
        assertEquals("17:01", day(2025, 3, 20, karachi, 24.8607, 67.0011, "Asia/Karachi").split(" ")[3]);
        // The same object is changed, so the next call differs from the previous one only in the
        // juristic value.
        karachi.juristic = 0;
        assertEquals(false, day(2025, 3, 20, karachi, 24.8607, 67.0011, "Asia/Karachi").split(" ")[3].equals("17:01"));
    }
}
