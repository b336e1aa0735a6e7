package app.landebex;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.Test;
import v4.CalcMethod;

/**
 * The six times as PrayerTimes computes them for a city. Expected values: the published PrayTimes.org
 * algorithm (praytimes.org "Prayer Times Calculation", v1 formulas), evaluated independently for the same
 * place, date, angles, Asr factor and high-latitude rule, rounded to the minute.
 */
public class PrayerTimesCalculationTest {

    private static List<String> day(String zone, int y, int m, int d, double lat, double lon, int method, int juristic, int highLat) {
        TimeZone tz = TimeZone.getTimeZone(zone);
        Date date = new Date(y - 1900, m - 1, d, 12, 0);
        CalcMethod cm = new CalcMethod();
        cm.methodId = method;
        cm.juristic = juristic;
        cm.highLatMethod = highLat;
        cm.displayId = 1;
        UpdateTimes t = PrayerTimes.computePrayerDay(date, cm, lat, lon, 0, tz);
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        List<String> out = new ArrayList<>();
        for (Date time : new Date[] {t.lastLocation, t.lastCity, t.lastMethod, t.lastDistance, t.lastPrefs, t.lastAlarm}) {
            out.add(hm.format(time));
        }
        return out;
    }

    @Test
    public void makkahUmmAlQuraIshaNinetyMinutesAfterMaghrib() {
        assertEquals(List.of("05:40", "07:01", "12:30", "15:38", "17:59", "19:29"),
                day("Asia/Riyadh", 2025, 1, 15, 21.3891, 39.8579, 4, 0, 1));
    }

    @Test
    public void hanafiAsrUsesTwiceTheShadow() {
        List<String> shafii = day("Asia/Karachi", 2025, 3, 20, 24.8607, 67.0011, 1, 0, 1);
        List<String> hanafi = day("Asia/Karachi", 2025, 3, 20, 24.8607, 67.0011, 1, 1, 1);
        assertEquals(List.of("05:20", "06:36", "12:39", "16:06", "18:43", "19:59"), shafii);
        assertEquals("17:01", hanafi.get(3));
    }

    @Test
    public void highLatitudeAngleRuleGivesFajrAndIshaWhereTwilightNeverEnds() {
        // London at midsummer: the sun stays above -17°, so fajr and isha come from the angle-based rule
        assertEquals(List.of("02:31", "04:43", "13:02", "17:25", "21:22", "23:27"),
                day("Europe/London", 2025, 6, 21, 51.5074, -0.1278, 3, 0, 0));
    }
}
