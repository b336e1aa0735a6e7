package com.draverio.ezanvakti.servisler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import broadcast.LocalBroadcast;
import com.draverio.ezanvakti.AlarmSeed;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest {

    private static void texts(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static String shown(Notification n) {
        StringBuilder out = new StringBuilder();
        texts(n.contentView.apply(RuntimeEnvironment.getApplication(), null), out);
        return out.toString();
    }

    @Test
    public void ongoingNotificationShowsTheCityListensToTimeTickAndGoesWhenSwitchedOff() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // what the widget worker starts when the ongoing notification is on
        ServiceController<WidgetService> c = Robolectric.buildService(WidgetService.class, new Intent(app, WidgetService.class)).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        Notification n = shadowOf(nm).getNotification(0x3e7);
        assertTrue(shown(n), shown(n).contains("Istanbul"));

        boolean ticks = false; // refreshes come each minute (the refresh itself is held to one a real second)
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            ticks |= w.getIntentFilter().hasAction(Intent.ACTION_TIME_TICK) && w.getBroadcastReceiver() instanceof WidgetService.TimeTickReceiver;
        }
        assertTrue(ticks);

        app.getSharedPreferences("AYARLAR", 0).edit().putBoolean("isongoing", false).commit();
        LocalBroadcast.getInstance(app).sendBroadcast(new Intent("com.draverio.ezanvakti.close_ongoing_widget"));
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(nm).getNotification(0x3e7));
        assertTrue(shadowOf(c.get()).isStoppedBySelf());
        server.stop();
    }
}
