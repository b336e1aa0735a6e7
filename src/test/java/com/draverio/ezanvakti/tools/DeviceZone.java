package com.draverio.ezanvakti.tools;

import java.util.Locale;
import java.util.TimeZone;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Run listener of the tests (surefire, pom.xml): before each test, the device's time zone is one in which the moment
 * of the run lies between 10:50 and 11:50, whatever the hour at which the suite runs. The day's prayers from noon on
 * then lie ahead today and no test meets the date change. A test whose device stands in a named city sets that
 * city's zone itself and puts this one back.
 */
public class DeviceZone extends RunListener {
    @Override
    public void testStarted(Description description) {
        int minute = (int) (System.currentTimeMillis() / 60000 % 1440); // of the UTC day
        int hours = Math.floorMod((int) Math.ceil((650 - minute) / 60.0), 24);
        if (hours > 11) hours -= 24; // -12 to +11: a noon placed up to an hour ahead stays within ±180° of longitude
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%+03d:00", hours)));
    }
}
