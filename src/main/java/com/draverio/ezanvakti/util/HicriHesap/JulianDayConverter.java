/*
 * Converts between calendar dates and a fractional day count using truncating integer arithmetic.
 * toJulianDay turns a date and time into that count. fromJulianDay rebuilds a Calendar from it,
 * setting year, month, day, hour and minute in the default time zone.
 */
package com.draverio.ezanvakti.util.HicriHesap;

import java.util.Calendar;

public class JulianDayConverter {

    public static Calendar fromJulianDay(double jD) {
        long l;
        Calendar calendar = Calendar.getInstance();

        long dayNumber = (long)(2400001.0 + jD);

        if (dayNumber < 2299161) {
            l = 1524L;
        }
        else {
            long l3 = (long)(((double)dayNumber - 1867216.25) / 36524.25);
            dayNumber = dayNumber + l3 - l3 / 4L;
            l = 1525L;
        }

        l += dayNumber;

        long l4 = (long)((l - 122.1) / 365.25);

        long l5 = l - (365 * l4 + l4 / 4);

        long l6 = (long)(l5 / 30.6001);

        // l6 runs from 4 to 15: below 14 the month is l6 - 1, otherwise l6 - 13, so l6 = 14 gives
        // January.
        int month = (int)(l6 - 1 - l6 / 14 * 12);

        // (7 + month) / 10 is 0 for January and February and 1 from March on, so those two months
        // land one year later than the rest.
        int year = (int)(l4 - 4715 - (7 + month) / 10);

        double hourOfDayDouble = (jD - Math.floor(jD)) * 24.0;

        int hourOfDay = (int)hourOfDayDouble;
        int minute = (int)Math.round((hourOfDayDouble - hourOfDay) * 60.0);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, (int)(l5 - (int)(l6 * 30.6001)));
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        return calendar;
    }

    public static double toJulianDay(int year, int month, int day, int hour, int minute, double second) {
        int countedMonth = month;
        int countedYear = year;
        // January and February count as months 13 and 14 of the previous year, e.g. 15 February
        // 2024 becomes month 14 of 2023, so any leap day ends the counted year.
        if (countedMonth <= 2) {
            countedMonth += 12;
            --countedYear;
        }

        int leapDays = 0;
        // Dates up to 1582-10-04, packed as year*10000 + month*100 + day, use a plain
        // every-fourth-year leap count; later dates use year/4 - year/100 + year/400.
        if (countedYear * 10000L + countedMonth * 100L + day <= 15821004L) {
            leapDays = (countedYear + 4716) / 4 - 1181;
        } else {
            int quadCenturies = countedYear / 400;
            leapDays = countedYear / 4 + (quadCenturies - countedYear / 100);
        }

        long dayNumber = 365L * countedYear - 679004L + leapDays + (int)(30.6001 * (countedMonth + 1)) + day;

        double dmsToDegrees = AstroMath.dmsToDegrees(hour, minute, second);

        double jd = dayNumber + dmsToDegrees / 24.0;

        return jd;
    }
}
