package com.draverio.ezanvakti.tools;

import java.util.Locale;
import java.util.TimeZone;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Run listener of the tests (surefire, pom.xml): before each test, the device is put in a zone whose clock reads
 * about 11:00 at the moment of the run, whatever the hour at which the suite runs. The day's prayers from noon on
 * then lie ahead today and no test meets the date change. A test whose device stands in a named city sets that
 * city's zone itself; one that needs another hour of the day takes {@link #at(int)}.
 */
public class DeviceZone extends RunListener {
    @Override
    public void testStarted(Description description) {
        TimeZone.setDefault(at(11));
    }

    /** The whole-hour zone (GMT-12:00 to GMT+11:00) whose clock reads the given hour now, within half an hour. */
    public static TimeZone at(int hour) {
        long utcMinutes = System.currentTimeMillis() / 60000 % 1440;
        int offset = (int) Math.floorMod(Math.round(hour - utcMinutes / 60.0) + 12, 24) - 12;
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", offset));
    }
}
