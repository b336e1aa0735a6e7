/*
 * Checks the general settings page reached from fragment 3 of the home screen: the clock-format
 * and HUD switches, the app volume slider, and the HUD overlay service's text and teardown. Each
 * test seeds a backend with AlarmSeed and stops it at its end. Overlay permission is granted
 * through ShadowSettings wherever the HUD must add its view.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class PreferencesFragmentTest {

    @Test
    public void generalSettingsSave12HourClockAndTheHudShowsTheNextPrayerAndTimeLeft() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // Fragment 3 is shown directly, then the general settings row is tapped. Each step is
        // idled so the next view exists before it is looked up.
        a.showFragment(a.getFragment(3), 3, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.genel_ayarlar).performClick();
        ShadowLooper.idleMainLooper();

        a.findViewById(R.id.btnRowUnits).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radioGreenBlue).performClick();
        // The default passed in is true, so this fails unless false was actually stored.
        assertFalse(app.getSharedPreferences("AYARLAR", 0).getBoolean("is24", true));

        a.findViewById(R.id.switchHud).performClick();
        assertTrue(app.getSharedPreferences("AYARLAR", 0).getBoolean("ishud", false));
        Intent started;
        // Other services may be started before the HUD; the loop skips them until the HUDService
        // intent comes up.
        do started = shadowOf(a).getNextStartedService(); while (!started.getComponent().getClassName().equals(HUDService.class.getName()));
        // Started with the intent the switch sent, with flags 0 and start id 1.
        HUDService hud = Robolectric.buildService(HUDService.class, started).create().startCommand(0, 1).get();
        NextPrayer next = new PrayerTimes(app).getNextPrayer();
        // Whole minutes left, truncated: with 95.5 minutes to go, left is 95, shown as 01:35.
        long left = (next.nextPrayerDate.getTime() - System.currentTimeMillis()) / 60000;
        String text = hud.hudView.getText().toString();
        assertTrue(text, text.startsWith(hud.getLabelForIndex(next.nextPrayerIndex) + "\n"));
        // left + 1 is also accepted, so a one-minute difference between the HUD's count and this
        // truncated one does not fail the test. With 95 minutes, either 01:35 or 01:36 passes.
        assertTrue(text, text.endsWith(String.format("%02d:%02d", left / 60, left % 60)) || text.endsWith(String.format("%02d:%02d", (left + 1) / 60, (left + 1) % 60)));
        server.stop();
    }

    @Test
    public void theAppVolumeSliderShowsForItsModeAndKeepsAVolumeSetByKeys() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("volumeas", 4).putInt("appsepesificvolume", 50).commit(); // "app volume"
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.showFragment(a.getFragment(3), 3, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.genel_ayarlar).performClick();
        ShadowLooper.idleMainLooper();

        // With mode 4 stored, the slider container must be visible.
        assertEquals(android.view.View.VISIBLE, a.findViewById(R.id.volumeSeekContainer).getVisibility());
        android.widget.SeekBar slider = a.findViewById(R.id.volumeSeek);
        // The key press moves the bar by its key increment, and the stored value follows it: 50
        // plus one step of 5 is the expected 55.
        slider.onKeyDown(android.view.KeyEvent.KEYCODE_DPAD_RIGHT, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)); // a TV remote
        assertEquals(55, app.getSharedPreferences("AYARLAR", 0).getInt("appsepesificvolume", -1));
        server.stop();
    }

    @Test
    public void theHudLeavesTheScreenWhenStoppedWithTheScreenOff() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        ShadowSettings.setCanDrawOverlays(true);
        // Built without an intent, the service must still attach its view when overlays are
        // allowed.
        org.robolectric.android.controller.ServiceController<HUDService> c = Robolectric.buildService(HUDService.class).create().startCommand(0, 1);
        android.view.View hud = c.get().hudView;
        assertTrue(hud.isAttachedToWindow());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Lets the screen-off receiver run before the service is destroyed.
        ShadowLooper.idleMainLooper();
        c.destroy();
        // The same view captured at start must be off the window after destroy, even though the
        // screen was turned off first.
        assertFalse(hud.isAttachedToWindow());
        server.stop();
    }
}
