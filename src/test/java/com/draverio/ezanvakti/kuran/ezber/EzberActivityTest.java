/*
 * Tests the memorisation planner, opened from menu entry 54 against a backend started and stopped
 * around each test. Two tests install the Quran database, which comes with a seeded Al-Fatiha
 * range. They add a range or try an incomplete one, then check the newest row of the ezberler
 * table in quran.db3, the list's item count and reminder notification 51. The fresh-install test
 * skips the installation and checks that nothing is created.
 */
package com.draverio.ezanvakti.kuran.ezber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import com.draverio.ezanvakti.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.quran.QuranTestSetup;
import backend.BackendServer;

/** The memorisation planner from the menu: a range is added, stored, listed and shown in its reminder notification. */
@RunWith(RobolectricTestRunner.class)
public class EzberActivityTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void anAddedRangeIsStoredAndItsReminderIsPosted() throws Exception {
        // The installed database holds the seeded range that the planner continues from.
        QuranTestSetup.installQuranDatabase();
        EzberActivity planner = QuranTestSetup.openFromMenu(54, EzberActivity.class);
        QuranTestSetup.settle();
        ((SwitchCompat) planner.findViewById(R.id.switchBtn)).performClick(); // reminders on
        planner.findViewById(R.id.ezberEkleButton).performClick();
        QuranTestSetup.settle();
        // the start: the planner offers the page after the last range (Al-Fatiha, seeded), page 1 of Al-Baqarah
        planner.findViewById(R.id.ekleAyetSure).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView verses = picker.findViewById(R.id.ezber_ekle_secici_dialog_liste);
        // The picker offers five verses, which matches the stored range 2001 to 2005.
        assertEquals(5, verses.getAdapter().getCount());
        // Clicking item 0 chooses the first offered verse as the start.
        verses.performItemClick(verses.getAdapter().getView(0, null, verses), 0, 0);
        planner.findViewById(R.id.ezberEklePaneliTamamlaEt).performClick();
        QuranTestSetup.settle();

        // Opened directly, with flags 0 (read-write), to read what the planner stored.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("quran.db3").getPath(), null, 0);
        // Ordering by id descending puts the range just added first.
        Cursor row = db.rawQuery("SELECT isim, ilkAyet, sonAyet, aktif FROM ezberler ORDER BY id DESC", null);
        row.moveToFirst();
        // The row holds name, first verse, last verse and the active flag.
        assertEquals("1. Page|2001|2005|1", row.getString(0) + "|" + row.getInt(1) + "|" + row.getInt(2) + "|" + row.getInt(3));
        db.close();
        // Two items: the seeded range plus the new one.
        assertEquals(2, ((ListView) planner.findViewById(R.id.ezberListView)).getAdapter().getCount());

        NotificationManager manager = (NotificationManager) planner.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = Shadows.shadowOf(manager).getNotification(51);
        // One action for each range, with the new range second.
        assertEquals(2, reminder.actions.length);
        assertEquals("1. Page", reminder.actions[1].title.toString());
        // The reminder is ongoing, so the user cannot swipe it away.
        assertTrue((reminder.flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void aRangeNeedsItsStartAndTheReminderGoesWhenSwitchedOff() throws Exception {
        QuranTestSetup.installQuranDatabase();
        EzberActivity planner = QuranTestSetup.openFromMenu(54, EzberActivity.class);
        QuranTestSetup.settle();
        NotificationManager manager = (NotificationManager) planner.getSystemService(Context.NOTIFICATION_SERVICE);
        SwitchCompat reminders = planner.findViewById(R.id.switchBtn);
        reminders.performClick();
        // With only the seeded range stored, the reminder has a single action.
        assertEquals(1, Shadows.shadowOf(manager).getNotification(51).actions.length); // the seeded range

        planner.findViewById(R.id.ezberEkleButton).performClick();
        QuranTestSetup.settle();
        // Choosing an end before a start is refused with a toast.
        planner.findViewById(R.id.ekleSadeceAyet).performClick(); // an end before any start
        assertEquals(planner.getString(R.string.following_ayatsagain), ShadowToast.getTextOfLatestToast());
        planner.findViewById(R.id.ezberEklePaneliTamamlaEt).performClick();
        // Finishing without a start is refused too, and nothing is stored.
        assertEquals("Lütfen başlangıç ayetini seçiniz", ShadowToast.getTextOfLatestToast());
        // The list still holds only the seeded range.
        assertEquals(1, ((ListView) planner.findViewById(R.id.ezberListView)).getAdapter().getCount());

        reminders.performClick();
        // Switching reminders off cancels notification 51.
        assertNull(Shadows.shadowOf(manager).getNotification(51));
    }

    /** A fresh install: the reader has never run, so there is no text yet; the list opens empty and leaves no quran.db3 that would stop the reader's download. */
    @Test
    public void onAFreshInstallTheListOpensEmptyAndMakesNoQuranFile() {
        EzberActivity planner = QuranTestSetup.openFromMenu(54, EzberActivity.class);
        QuranTestSetup.settle();
        // With no Quran text on the device, the list opens with no items.
        assertEquals(0, ((ListView) planner.findViewById(R.id.ezberListView)).getAdapter().getCount());
        // The database file must not be created, because its presence would stop the reader's
        // first-run download.
        assertFalse(planner.getDatabasePath("quran.db3").exists());
    }
}
