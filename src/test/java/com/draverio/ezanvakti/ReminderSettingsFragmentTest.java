/*
 * Robolectric tests of the reminder settings screen, the fragment at index 22 shown inside
 * HolderActivity. setUp seeds the backend and moves the device clock to a morning through
 * AlarmSeed, and tearDown stops that server. Each test builds the activity, idles the main looper,
 * shows the fragment, clicks its switches and rows, then reads the AlarmManager shadow's scheduled
 * alarms. Trigger times are checked against the fajr time from PrayerTimes minus the stored
 * minutes. The reminder helper picks out the alarm whose PendingIntent opens HatirlatanActivity.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.widget.TextView;
import app.landebex.PrayerTimes;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderSettingsFragmentTest {
    /**
     * The server returned by AlarmSeed.seed, kept only so tearDown can stop it after each test.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        AlarmSeed.clockAt(9); // a morning on the device's clock: the reminders are for the next night
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Walks every scheduled alarm and keeps the one whose saved intent targets HatirlatanActivity.
     * When several match, the last in the shadow's list wins. When none match, it returns null.
     */
    private static ScheduledAlarm reminder(HolderActivity a) {
        ScheduledAlarm reminder = null;
        for (ScheduledAlarm s : shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(s.operation).getSavedIntent().getComponent().getClassName().equals(HatirlatanActivity.class.getName())) reminder = s;
        }
        return reminder;
    }

    @Test
    public void tahajjudReminderIsScheduledOpensItsScreenAndStaysSilentOnceOff() {
        // setup() runs create, start and resume, and idling the main looper afterwards lets work
        // posted during start-up finish before the fragment is swapped in.
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment at index 22 holds the tesajjud, sahur and prePrayer switches and the tsure
        // and tses rows clicked in these tests.
        a.showFragment(a.getFragment(22), 22, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tesajjudSwitch).performClick();

        ScheduledAlarm reminder = reminder(a);
        Intent screen = shadowOf(reminder.operation).getSavedIntent();
        // The "tipg" extra picks which reminder the screen shows; the -1 default would expose an
        // intent built without it.
        assertEquals(0, screen.getIntExtra("tipg", -1));
        PrayerTimes pt = new PrayerTimes(a);
        // The value is the next occurrence: today's time if it is still ahead of the current
        // clock, otherwise tomorrow's. With the clock at 9 in the morning, this normally resolves
        // to tomorrow's.
        long fajr = (pt.today.lastLocation.getTime() > System.currentTimeMillis() ? pt.today : pt.tomorrow).lastLocation.getTime();
        // Reads the minutes from the same preferences file the fragment writes, with 120 when the
        // key is absent. For example, 120 puts the trigger 7,200,000 ms before fajr.
        int before = a.getSharedPreferences("HATIRLATICILAR", 0).getInt("tsure", 120);
        assertEquals(fajr - before * 60000L, reminder.getTriggerAtMs());
        // one minute more in the minutes dialog re-arms it once the dialog is closed
        a.findViewById(R.id.tsure).performClick();
        // getLatestDialog returns the most recently shown dialog, here the minutes dialog opened
        // by the tsure click.
        android.app.Dialog minutes = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        minutes.findViewById(R.id.issuresec).performClick();
        // The dialog is cancelled rather than confirmed, and the assertion below relies on that
        // alone to re-arm the alarm. Idling the looper runs the dismissal work.
        minutes.cancel();
        ShadowLooper.idleMainLooper();
        // reminder(a) is looked up again because re-arming schedules a new alarm. With the default
        // 120 minutes, the new trigger lies 121 × 60000 = 7,260,000 ms before fajr.
        assertEquals(fajr - (before + 1) * 60000L, reminder(a).getTriggerAtMs());

        // Starts the screen with the exact intent the alarm carries, as its delivery would.
        HatirlatanActivity shown = Robolectric.buildActivity(HatirlatanActivity.class, screen).setup().get();
        assertFalse(shown.isFinishing());
        assertEquals(a.getString(R.string.teheccut), ((TextView) shown.findViewById(R.id.txtBaslik)).getText().toString());

        // A second click turns the switch off again. The flag is then read with default true, so a
        // missing key would fail the check.
        a.findViewById(R.id.tesajjudSwitch).performClick();
        assertFalse(a.getSharedPreferences("HATIRLATICILAR", 0).getBoolean("isteheccut", true));
        // With the reminder off, the same intent makes the screen finish at once instead of
        // staying open.
        assertTrue(Robolectric.buildActivity(HatirlatanActivity.class, screen).setup().get().isFinishing());
    }

    @Test
    public void ofAnEveningTheSahurReminderAndTheWarningBeforeFajrAreBothScheduled() {
        // Called before the activity is built, so it overrides setUp's morning clock and the
        // scheduling sees an evening.
        AlarmSeed.clockAt(20); // an evening: the warning before the next fajr is set on saving too
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.showFragment(a.getFragment(22), 22, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.sahurSwitch).performClick();
        a.findViewById(R.id.prePrayerSwitch).performClick();

        // In the evening today's fajr has passed, so tomorrow's is read directly.
        long fajr = new PrayerTimes(a).tomorrow.lastLocation.getTime();
        // Maps each HatirlatanActivity alarm's tipg type to its trigger time. A second alarm of
        // the same type would overwrite the first.
        java.util.Map<Integer, Long> byType = new java.util.HashMap<>();
        for (ScheduledAlarm s : shadowOf(a.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent screen = shadowOf(s.operation).getSavedIntent();
            if (screen.getComponent().getClassName().equals(HatirlatanActivity.class.getName())) byType.put(screen.getIntExtra("tipg", -1), s.getTriggerAtMs());
        }
        assertEquals(Long.valueOf(fajr - 90 * 60000L), byType.get(4)); // sahur, 90 minutes before
        assertEquals(Long.valueOf(fajr - 60 * 60000L), byType.get(1)); // the warning, 60 minutes before
    }

    @Test
    public void aSoundOfTheDownloadListIsFetchedAndChosenForTheReminder() {
        // the download host's list of sounds and the sounds, as stored there
        server.store.put("download/alarmsounds/manifest.json", ("[{\"name\":\"tone1.mp3\",\"url\":\"" + server.url() + "/download/alarmsounds/tone1.mp3\"},"
                + "{\"name\":\"tone2.mp3\",\"url\":\"" + server.url() + "/download/alarmsounds/tone2.mp3\"}]").getBytes());
        // The two tones have their own bytes, so the downloaded file's length can be compared with
        // tone(1).
        server.store.put("download/alarmsounds/tone1.mp3", backend.DownloadEndpoint.tone(1));
        server.store.put("download/alarmsounds/tone2.mp3", backend.DownloadEndpoint.tone(2));
        HolderActivity a = Robolectric.buildActivity(HolderActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        a.showFragment(a.getFragment(22), 22, 0);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tses).performClick();
        android.app.Dialog sounds = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The sounds list inside the dialog, found by a raw resource id.
        android.widget.ListView list = sounds.findViewById(2131428135);
        // Waits until the list, filled from the manifest on a worker thread, ends with tone2.mp3.
        // Once it does, tone1 is known to be the row before it.
        SocialSeed.await(() -> list.getAdapter().getCount() > 0 && "tone2.mp3".equals(((app.landebex.SoundEntry) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).name));
        // tone1 is the manifest's first entry, listed just before tone2.
        int tone1 = list.getAdapter().getCount() - 2;
        // getView builds a fresh row for that position, and its button starts the download into
        // the app's files.
        list.getAdapter().getView(tone1, null, list).findViewById(2131427979).performClick(); // its download button
        java.io.File file = new java.io.File(a.getFilesDir(), "uyarisesleri/tone1.mp3");
        // Waits until no AsyncTask pool thread is active and the file has the full length of
        // tone(1), so a partly written file is not taken as finished.
        SocialSeed.await(() -> ((java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0
                && file.length() == backend.DownloadEndpoint.tone(1).length);
        // Selects the tone1 row only after its file exists.
        list.performItemClick(list.getAdapter().getView(tone1, null, list), tone1, tone1);
        // Clicking the dialog's confirming button stores the chosen file's path under tsespath.
        sounds.findViewById(2131427566).performClick();
        // The empty default makes the check fail when nothing was stored.
        assertEquals(file.getPath(), a.getSharedPreferences("HATIRLATICILAR", 0).getString("tsespath", ""));
    }
}
