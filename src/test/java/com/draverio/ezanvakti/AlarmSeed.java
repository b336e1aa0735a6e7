package com.draverio.ezanvakti;

import android.app.AlarmManager;
import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/** Shared setup of the alarm, widget and notification tests: backend, Istanbul as the city, exact alarms allowed. */
public final class AlarmSeed {
    private AlarmSeed() {}

    public static backend.BackendServer seed() throws Exception {
        // JobIntentService and FileProvider keep the first test's JobScheduler and data folder in static maps;
        // each test has its own
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer")).clear();
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
        backend.BackendServer server = backend.BackendServer.start(0);
        System.setProperty("app.backend", server.url());
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app.getSystemService(AlarmManager.class)).setCanScheduleExactAlarms(true);
        for (NetworkInfo info : app.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == 1 ? "WIFI" : "MOBILE");
        }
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
