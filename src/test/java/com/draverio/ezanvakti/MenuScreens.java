package com.draverio.ezanvakti;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.landebex.PrayerScreen;
import app.landebex.ReminderConfig;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as LaunchApp does (backend stand-in, Istanbul, exact alarms) and opens menu items. */
public final class MenuScreens {
    public static backend.BackendServer server;
    public static org.robolectric.android.controller.ActivityController<HolderActivity> controller;

    public static HolderActivity home() throws Exception {
        if (server != null) server.stop();
        server = app.prayer.ui.HomeSeed.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1ulkeadi", "Turkey").putString("sehir1sehiradi", "Istanbul")
                .putFloat("sehir1lat", 41.0082f).putFloat("sehir1lon", 28.9784f).putString("sehir1countrycode", "TR").commit();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 1).putBoolean("localizedinit", true)
                .putBoolean("bataryagordu2", true).commit();
        controller = Robolectric.buildActivity(HolderActivity.class).setup().visible();
        HolderActivity home = controller.get();
        ShadowLooper.idleMainLooper();
        while (Shadows.shadowOf(home).getNextStartedActivity() != null) ; // what the start opened itself
        return home;
    }

    /** Taps the menu item with this id; gives the fragment shown, or the activity it started (built). */
    public static Object open(HolderActivity home, int id) {
        ReminderConfig item = new PrayerScreen(home).findItem(id);
        if (item != null) home.applyState(item, null);
        else home.showFragment(home.getFragment(id), id, 0); // a screen opened from the home cards
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        if (next == null) return home.getSupportFragmentManager().findFragmentById(R.id.replace);
        return start(next);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Joins the plain threads started since {@code before} (and those they started), then runs what they posted. */
    public static void settle(java.util.Set<Thread> before) throws InterruptedException {
        java.util.Set<Thread> joined = new java.util.HashSet<>(before);
        for (boolean more = true; more; ) {
            more = false;
            for (Thread t : Thread.getAllStackTraces().keySet())
                if (joined.add(t) && t.getName().startsWith("Thread-")) {
                    t.join(5000);
                    more = true;
                }
        }
        ShadowLooper.idleMainLooper();
    }
}
