package com.draverio.ezanvakti;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;

/** Shared setup of the alarm, widget and notification tests: backend, Istanbul as the city, exact alarms allowed. */
public final class AlarmSeed {
    private AlarmSeed() {}

    public static backend.BackendServer seed() throws Exception {
        backend.BackendServer server = app.prayer.ui.HomeSeed.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1ulkeadi", "Turkey")
                .putString("sehir1sehiradi", "Istanbul").putFloat("sehir1lat", 41.0082f)
                .putFloat("sehir1lon", 28.9784f).putString("sehir1countrycode", "TR").commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1)
                .putBoolean("localizedinit", true).putBoolean("bataryagordu2", true).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // the application's deferred start
        // Robolectric's MediaPlayer plays any sound for one minute
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        return server;
    }

    /**
     * Puts the device in a zone whose clock reads the given hour now (within half an hour), with the seeded city on
     * that zone's meridian, so that the same prayers are past and ahead at any hour of the day (DeviceZone sets the next
     * test's zone afresh).
     */
    public static void clockAt(int hour) {
        java.util.TimeZone zone = com.draverio.ezanvakti.tools.DeviceZone.at(hour);
        java.util.TimeZone.setDefault(zone);
        RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0).edit().putFloat("sehir1lon", zone.getRawOffset() / 240000f).commit();
    }

    /** Moves the seeded city's longitude so that today's noon prayer (dhuhr) falls the given minutes from now. */
    public static void dhuhrInMinutes(int minutes) {
        Application app = RuntimeEnvironment.getApplication();
        long target = System.currentTimeMillis() + minutes * 60000L;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(target);
        float lon = (12 * 60 - c.get(java.util.Calendar.HOUR_OF_DAY) * 60 - c.get(java.util.Calendar.MINUTE)) / 4f;
        for (int i = 0; i < 3; i++) {
            app.getSharedPreferences("SEHIRLER", 0).edit().putFloat("sehir1lon", lon).commit();
            long dhuhr = new app.landebex.PrayerTimes(app).today.lastMethod.getTime();
            lon += (dhuhr - target) / 60000f / 4f;
        }
        app.getSharedPreferences("SEHIRLER", 0).edit().putFloat("sehir1lon", lon).commit();
    }
}
