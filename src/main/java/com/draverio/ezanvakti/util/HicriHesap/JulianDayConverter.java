package com.draverio.ezanvakti.util.HicriHesap;

import java.util.Calendar;

public class JulianDayConverter {

    public static Calendar fromJulianDay(double jD) {
        long l;
        // Only year through minute are set, so seconds and milliseconds stay at their current
        // values.
        Calendar calendar = Calendar.getInstance();

        // Adding 2400001 turns the input into the integer Julian Day number, so the input behaves
        // as a day count whose days start at midnight.
        long l2 = (long)(2400001.0 + jD);

        // Day numbers below 2299161 fall before the Gregorian switch and need no century
        // correction.
        if (l2 < 2299161) {
            l = 1524L;
        }
        else {
            long l3 = (long)(((double)l2 - 1867216.25) / 36524.25);
            l2 = l2 + l3 - l3 / 4L;
            l = 1525L;
        }

        l += l2;

        long l4 = (long)((l - 122.1) / 365.25);

        long l5 = l - (365 * l4 + l4 / 4);

        long l6 = (long)(l5 / 30.6001);

        int n = (int)(l6 - 1 - l6 / 14 * 12);

        int n2 = (int)(l4 - 4715 - (7 + n) / 10);

        double hourOfDayDouble = (jD - Math.floor(jD)) * 24.0;

        int hourOfDay = (int)hourOfDayDouble;
        // Rounding can give 60 minutes; the lenient Calendar rolls that into the next hour.
        int minute = (int)Math.round((hourOfDayDouble - hourOfDay) * 60.0);
        calendar.set(Calendar.YEAR, n2);
        // Calendar months are zero-based.
        calendar.set(Calendar.MONTH, n - 1);
        calendar.set(Calendar.DAY_OF_MONTH, (int)(l5 - (int)(l6 * 30.6001)));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    public static double toJulianDay(int n, int n2, int n3, int n4, int n5, double d) {
        int n6 = n2;
        int n7 = n;
        // January and February count as months 13 and 14 of the previous year, so the leap day
        // falls at the end of the counted year.
        if (n6 <= 2) {
            n6 += 12;
            --n7;
        }

        int n8 = 0;
        // Dates up to 1582-10-04, written as yyyymmdd, use the Julian calendar leap rule.
        if (n7 * 10000L + n6 * 100L + n3 <= 15821004L) {
            n8 = (n7 + 4716) / 4 - 1181;
        } else {
            int n9 = n7 / 400;
            n8 = n7 / 4 + (n9 - n7 / 100);
        }

        long n10 = 365L * n7 - 679004L + n8 + (int)(30.6001 * (n6 + 1)) + n3;

        double dmsToDegrees = AstroMath.dmsToDegrees(n4, n5, d);

        // Example: 18:00:00 gives 18.0 hours, which adds 0.75 day.
        double jd = n10 + dmsToDegrees / 24.0;

        return jd;
    }
}
