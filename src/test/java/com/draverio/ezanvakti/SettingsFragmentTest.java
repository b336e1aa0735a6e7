/*
 * Robolectric tests of the prayer settings screen and its menu. They cover alarms rescheduled
 * after changes, the juristic dialog's OK and cancel, rows whose label and value sit apart, the
 * night-mode and notification-style choices, and whether the top row's buttons are shown whole.
 * setUp seeds the backend and sets dhuhr through AlarmSeed, and tearDown stops the server.
 * settingsScreen shows fragment 3 in a freshly built HolderActivity, while settingsFromTheMenu
 * reaches the screen through MenuScreens. The layout tests fix a 320dp by 640dp screen and native
 * graphics so that text is really measured.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatDelegate;
import app.landebex.PrayerTimes;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentTest {
    /**
     * The Robolectric application, whose preferences files are the same ones the activities write.
     */
    private Application app;
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
        AlarmSeed.dhuhrInMinutes(10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Collects the saved intents of all alarms whose action is NOTIFICATION_ALERT and skips every
     * other alarm. The context given must be the one that scheduled them.
     */
    private List<Intent> prayerAlarms(android.content.Context context) { // Robolectric keeps one AlarmManager a context
        List<Intent> out = new ArrayList<>();
        for (ScheduledAlarm a : shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if ("com.draverio.ezanvakti.NOTIFICATION_ALERT".equals(i.getAction())) out.add(i);
        }
        return out;
    }

    /** The app started, its prayer settings screen shown. */
    private static ActivityController<HolderActivity> settingsScreen() {
        ActivityController<HolderActivity> c = Robolectric.buildActivity(HolderActivity.class).setup();
        // Idling before showFragment lets the start-up's posted work finish first.
        ShadowLooper.idleMainLooper();
        c.get().showFragment(c.get().getFragment(3), 3, 0);
        ShadowLooper.idleMainLooper();
        return c;
    }

    @Test
    public void switchingNoonAdhanOffAndChangingWarningAndSoundReschedules() {
        ActivityController<HolderActivity> c = settingsScreen();
        HolderActivity a = c.get();

        // This click is what turns the noon adhan off, as the ogleezanonoff assertion below
        // expects.
        a.findViewById(R.id.ogle_azan_ses_text).performClick();
        a.findViewById(R.id.ikindi_no).performClick(); // the afternoon warning: 45 -> 46 minutes
        // b_prev in the dialog that ikindi_no opened is the button that adds the minute.
        ShadowDialog.getLatestDialog().findViewById(R.id.b_prev).performClick();
        a.findViewById(R.id.ikindi_azan_sesi).performClick();
        Dialog sounds = ShadowDialog.getLatestDialog();
        // The toolbar is found by raw id, and its title shows that the list belongs to the asr
        // adhan.
        assertEquals("Asr adhan sound", ((androidx.appcompat.widget.Toolbar) sounds.findViewById(2131428736)).getTitle().toString());
        ListView list = sounds.findViewById(2131428135);
        // The list is measured and laid out by hand because without a layout pass getChildAt has
        // no row views to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Picks position 2, the third row, which is stored as sound 1.
        list.performItemClick(list.getChildAt(2), 2, 2);
        // Confirms the dialog through its button, found by raw id.
        sounds.findViewById(2131427566).performClick();
        // Pausing the activity is what saves the choices and reschedules; every check below comes
        // after it.
        c.pause();

        SharedPreferences prefs = app.getSharedPreferences("AYARLAR", 0);
        assertFalse(prefs.getBoolean("ogleezanonoff", true));
        assertEquals("46", prefs.getString("ikindiuyarisuresi", ""));
        assertEquals(1, prefs.getInt("ikindiezansesi", -1)); // the third row of the list is sound 1
        PrayerTimes pt = new PrayerTimes(app);
        List<Intent> alarms = prayerAlarms(a);
        // No alert may have tip 1 at vakitSirasi 3, the noon adhan that was just switched off.
        for (Intent i : alarms) assertFalse(i.getIntExtra("tip", 0) == 1 && i.getIntExtra("vakitSirasi", 0) == 3);
        boolean warning = false;
        for (Intent i : alarms) {
            // A tip 2 alert must carry a time 46 minutes, or 2,760,000 ms, before the lastDistance
            // time read from today's prayer times.
            warning |= i.getIntExtra("tip", 0) == 2 && i.getLongExtra("saat", 0) == pt.today.lastDistance.getTime() - 46 * 60000L;
        }
        assertTrue(warning);
    }

    @Test
    public void aJuristicPickIsSavedByOkAndDroppedByCancel() {
        HolderActivity a = settingsScreen().get();
        SharedPreferences cities = app.getSharedPreferences("SEHIRLER", 0);
        // Computing 1 minus the current value turns 0 into 1 and 1 into 0, so with juristic 0 or 1
        // the pick always differs from what is saved.
        int other = 1 - ((SettingsFragment) a.currentFragment).calcSettings.juristic;
        // Cancel runs first, so the saved value is still the old one when checked; OK then stores
        // the pick.
        for (int button : new int[]{R.id.b_iptal, R.id.b_ok}) {
            a.findViewById(R.id.juristictool_box).performClick();
            Dialog choice = ShadowDialog.getLatestDialog();
            ((ListView) choice.findViewById(R.id.lvcity)).performItemClick(null, other, other);
            choice.findViewById(button).performClick();
            // The stored value should equal the pick exactly when the button pressed was OK.
            assertEquals(button == R.id.b_ok, cities.getInt("sehir1juristic", -1) == other);
        }
    }

    @Test
    public void eachRowShowsItsLabelApartFromItsValue() {
        HolderActivity a = settingsScreen().get();
        android.view.ViewGroup method = a.findViewById(R.id.methodchoose_box);
        // The label and the value are separate TextViews (children 1 and 2), and joined they read
        // as one phrase.
        assertEquals("Method: Diyanet (Turkey)", ((android.widget.TextView) method.getChildAt(1)).getText() + "" + ((android.widget.TextView) method.getChildAt(2)).getText());
        assertEquals("Sound: Warning tone", ((android.widget.TextView) a.findViewById(R.id.noon_uyari_sesi)).getText() + "" + ((android.widget.TextView) a.findViewById(R.id.noon_uyari_sesi_txt)).getText());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choosingDarkTurnsTheNightModeOn() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("AYARLAR", 0);
        try {
            HolderActivity home = settingsFromTheMenu();
            for (int id : new int[]{R.id.optionrg, R.id.darkgroup}) { // each choice shows its whole word on one line, inside its row
                RadioGroup group = home.findViewById(id);
                for (int i = 0; i < group.getChildCount(); i++) {
                    RadioButton choice = (RadioButton) group.getChildAt(i);
                    // The message carries the line count and width, so a failure shows which
                    // choice wrapped or overflowed.
                    assertTrue(choice.getText() + ": " + choice.getLayout().getLineCount() + " lines, " + choice.getWidth() + " px",
                            choice.getLayout().getLineCount() == 1 && choice.getWidth() > 0 && choice.getRight() <= group.getWidth());
                }
            }
            tapOn(home, R.id.darkoff); // "Dark": the home is recreated in night mode
            // MenuScreens.controller holds the recreated activity, so the new instance is read
            // from it and not from the old reference.
            HolderActivity dark = MenuScreens.controller.get();
            assertEquals(1, prefs.getInt("darkmode", -1));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // The check dark != home proves the activity was recreated and not just restyled.
            assertTrue(dark != home && (dark.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES);
            // The 3-second idle lets the assistant's buttons fold before the menu is opened again,
            // as settingsFromTheMenu does.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Screen 3 is opened again because the recreated activity starts on its home.
            MenuScreens.open(dark, 3);
            tapOn(dark, R.id.darkauto); // "Light"
            HolderActivity light = MenuScreens.controller.get();
            assertEquals(2, prefs.getInt("darkmode", -1));
            assertTrue(light != dark && (light.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_NO);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            MenuScreens.open(light, 3);
            // No recreation happens here, so the taps that follow still go to the light activity.
            tapOn(light, R.id.darkon); // "Automatic": the settings shown anew
            assertEquals(0, prefs.getInt("darkmode", -1));
            assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
            // the ongoing notification's style: "Dark", "Light", "Transparent"
            tapOn(light, R.id.style2);
            // Each style sets two flags. The defaults are opposite to the expected values, so a
            // missing key fails.
            assertTrue(prefs.getBoolean("ongoingsiyah", false) && !prefs.getBoolean("ongoingtransparent", true));
            tapOn(light, R.id.stilbir);
            assertTrue(!prefs.getBoolean("ongoingsiyah", true) && !prefs.getBoolean("ongoingtransparent", true));
            tapOn(light, R.id.stil_transparent);
            assertTrue(!prefs.getBoolean("ongoingsiyah", true) && prefs.getBoolean("ongoingtransparent", false));
        } finally { // off again, as the next test's start leaves it
            // The default night mode is static, so it outlives this test unless it is reset here.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTopRowShowsItsFourButtonsWholeAndATapOnGeneralSettingsOpensThePreferences() throws Exception {
        HolderActivity home = settingsFromTheMenu();
        // Each of the four buttons must be shown whole, as judged by DeviceSeed.whole.
        for (int id : new int[]{R.id.sehir_degistir, R.id.konum_bul, R.id.hesap_giris, R.id.genel_ayarlar}) {
            Button button = home.findViewById(id);
            assertTrue(button.getText() + ": " + button.getLineCount() + " lines, " + button.getWidth() + " px", DeviceSeed.whole(button));
        }
        // The tap goes through DeviceSeed rather than performClick.
        DeviceSeed.tap(home.findViewById(R.id.genel_ayarlar));
        // The preferences screen replaces what the R.id.replace container showed.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.replace) instanceof PreferencesFragment);
    }

    /** The app started and the menu's "Notifications" tapped once the assistant's two buttons have folded (2.5 s after the home shows). */
    private static HolderActivity settingsFromTheMenu() throws Exception {
        HolderActivity home = MenuScreens.home();
        // The 3-second idle covers the fold described above.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        MenuScreens.open(home, 3);
        return home;
    }

    /** A finger's tap on the choice, the settings scrolled to show it. */
    private static void tapOn(HolderActivity a, int id) {
        View choice = a.findViewById(id);
        // With immediate true, requestRectangleOnScreen scrolls the parents until the whole choice
        // is visible, before the tap lands on its position.
        choice.requestRectangleOnScreen(new Rect(0, 0, choice.getWidth(), choice.getHeight()), true);
        DeviceSeed.tap(choice);
    }
}
