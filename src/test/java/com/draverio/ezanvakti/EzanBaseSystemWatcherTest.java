/*
 * Checks that EzanBaseSystemWatcher, with the ongoing service turned off, answers each minute tick
 * with one widget update broadcast while the screen is on. That update makes the classic widget
 * show the currently stored city. After a screen-off broadcast, ticks send no further updates.
 * updates() counts update broadcasts among all broadcasts sent since the test began.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EzanBaseSystemWatcherTest {
    private static final String UPDATE = "com.draverio.ezanvakti.updatewidget.DKEZAN_WIDGET_UPDATE";

    /**
     * Counts every broadcast so far whose action is UPDATE, whoever sent it.
     */
    private static int updates(Application app) {
        int n = 0;
        for (Intent i : shadowOf(app).getBroadcastIntents()) if (UPDATE.equals(i.getAction())) n++;
        return n;
    }

    @Test
    public void withoutTheOngoingServiceEachMinuteWithTheScreenOnUpdatesTheWidgets() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        // A classic widget is placed, so the update has a view whose text the test can read.
        int widget = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).createWidget(updatewidget.class, R.layout.widget_klasik);
        // A city that differs from the seeded one, so the widget's text shows whether it was
        // rebuilt from current settings.
        app.getSharedPreferences("SEHIRLER", 0).edit().putString("sehir1sehiradi", "Konya").commit(); // the city changed since
        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("isongoing", false).commit(); // it stands in for the ongoing service
        // Creates the watcher and delivers one start command (flags 0, startId 1) before any tick
        // is sent.
        Robolectric.buildService(EzanBaseSystemWatcher.class).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        // Exactly one update for one tick while the screen is on.
        assertEquals(1, updates(app));
        android.view.View shown = shadowOf(android.appwidget.AppWidgetManager.getInstance(app)).getViewFor(widget);
        assertEquals("Konya", ((android.widget.TextView) shown.findViewById(R.id.ct)).getText().toString()); // the classic widget took it

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        // The count is still 1: the tick after screen off added no update.
        assertEquals(1, updates(app));
        server.stop();
    }
}
