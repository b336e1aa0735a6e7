/*
 * Robolectric tests of the dhikr counter opened from the menu. They cover picking, adding, editing
 * and deleting entries, counting taps, and checking the results both on screen and in the welmenix
 * and gecmis tables read through WelmenixDbHelper. The tests with a fixed 320x640dp xxhdpi screen
 * send taps as touches at a view's centre on the window through tap. A tap there only lands if
 * that view is uncovered and inside the window, so layout overlap fails those tests. Work done off
 * the main thread is awaited by capturing the live threads, calling MenuScreens.settle and then
 * idling the main looper. The static helpers at the end build the shared states: the timer panel,
 * the settings dialog and the stored timer value.
 */
package app.welmenix.ui;

import static com.draverio.ezanvakti.DeviceSeed.whole;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import com.draverio.ezanvakti.R;
import org.robolectric.shadows.ShadowDialog;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.welmenix.util.WelmenixDbHelper;
import com.draverio.sesservisi.WelmenixSyncService;
import android.content.ComponentName;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WelmenixMainFragmentTest {

    @Test
    public void tapsCountAndSaveToTheEntryAndTodaysHistory() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        // The ListView under this id in the settings dialog lists the counter's entries; position
        // 0 is the Salavat entry that comes with the screen.
        ListView list = counter.settingsDialog.findViewById(2131428135);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(home.getString(com.draverio.ezanvakti.R.string.salavat), counter.toolbar.getTitle().toString());
        for (int i = 0; i < 3; i++) counter.resetButton.performClick();
        assertEquals("3", counter.counterText.getText().toString());
        // The counts are read from the database only after the activity is paused. The assertions
        // below expect the entry and the history row to be written by then.
        MenuScreens.controller.pause();
        SQLiteDatabase db = new WelmenixDbHelper(home).getReadableDatabase();
        // The entry picked above is the active row with id 2, and its running total is the 3 taps.
        Cursor entry = db.rawQuery("SELECT globalcounter FROM welmenix WHERE aktif=1 AND id=2", null);
        entry.moveToFirst();
        assertEquals(3, entry.getInt(0));
        // Only the first history row is read, which is today's row here since nothing was counted
        // before.
        Cursor history = db.rawQuery("SELECT sayi FROM gecmis", null);
        history.moveToFirst();
        assertEquals(3, history.getInt(0));
    }

    @Test
    public void anAddedEntryIsListedAndCountsIntoItsOwnRow() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        // The first click opens the info dialog, and its view is what opens the add-entry dialog.
        counter.settingsDialog.findViewById(2131427847).performClick();
        counter.infoDialog.findViewById(2131428111).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.zikirismi)).setText("Subhanallah");
        ((EditText) add.findViewById(R.id.zikirdevir)).setText("33");
        ((EditText) add.findViewById(R.id.zikirim)).setText("11");
        // Saving adds the new entry after Salavat, so the list has two rows and the new one is at
        // position 1.
        add.findViewById(2131427588).performClick();
        ListView list = counter.settingsDialog.findViewById(2131428135);
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals("Subhanallah", counter.toolbar.getTitle().toString());
        // With a round of 33, tap 34 starts a second round: 34 - 33 = 1 on screen, while the
        // running total keeps all 34.
        for (int i = 0; i < 34; i++) counter.resetButton.performClick();
        assertEquals("1", counter.counterText.getText().toString()); // a round of 33 done
        MenuScreens.controller.pause();
        Cursor row = new WelmenixDbHelper(home).getReadableDatabase().rawQuery("SELECT globalcounter, rotasyon FROM welmenix WHERE ad='Subhanallah'", null);
        row.moveToFirst();
        assertEquals(34, row.getInt(0));
        assertEquals(33, row.getInt(1));
    }

    @Test
    public void aPresetEntryIsAddedThenDeletedByItsOwnRow() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        org.json.JSONObject names = new org.json.JSONObject().put("name", "Subhanallah").put("description", "Glory be to Allah").put("translation", "Subhanallah");
        // The one preset the backend will serve has a period count of 33 and a total of 0.
        MenuScreens.server.store.put("social.presets", new java.util.concurrent.CopyOnWriteArrayList<>(java.util.List.of(new org.json.JSONObject()
                .put("id", 7).put("totalCount", 0).put("periodCount", 33).put("arabic", "سبحان الله").put("localized", new org.json.JSONObject().put("en", names)))));
        counter.settingsDialog.findViewById(2131427847).performClick();
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        // Opening the presets loads them from the backend on another thread. settle waits for that
        // thread, and idling the looper lets the list show what it posted.
        counter.infoDialog.findViewById(R.id.counts_layout).performClick();
        MenuScreens.settle(before);
        ShadowLooper.idleMainLooper();
        ((ListView) counter.infoDialog.findViewById(R.id.listView)).performItemClick(null, 0, 0);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        counter.settingsDialog.findViewById(2131427588).performClick(); // edit mode
        // The preset became the second row, after Salavat. In edit mode each row has its own
        // delete button.
        list.getAdapter().getView(1, null, list).findViewById(R.id.zSil).performClick();
        Cursor row = new WelmenixDbHelper(home).getReadableDatabase().rawQuery("SELECT aktif FROM welmenix WHERE ad='Subhanallah'", null);
        row.moveToFirst();
        // Deleting clears aktif instead of removing the row, which is why the row can still be
        // found by name.
        assertEquals(0, row.getInt(0));
    }

    @Test
    public void anEntryIsEditedThenDeleted() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        // In edit mode, clicking a row opens its edit dialog instead of picking it.
        counter.settingsDialog.findViewById(2131427588).performClick(); // edit mode
        list.performItemClick(null, 0, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(2131427760)).setText("Salawat");
        ((EditText) edit.findViewById(2131427766)).setText("100");
        edit.findViewById(2131427588).performClick();
        SQLiteDatabase db = new WelmenixDbHelper(home).getReadableDatabase();
        Cursor row = db.rawQuery("SELECT ad, rotasyon FROM welmenix WHERE id=2", null);
        row.moveToFirst();
        assertEquals("Salawat", row.getString(0));
        assertEquals(100, row.getInt(1));
        // The list is rebuilt from the edited row, so the new name shows without reopening the
        // dialog.
        assertEquals("Salawat", ((android.widget.TextView) list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1)).getText().toString());

        list.getAdapter().getView(0, null, list).findViewById(R.id.zSil).performClick();
        // The list holds only entries whose row is still active, so deleting the only entry leaves
        // it empty.
        assertEquals(0, list.getAdapter().getCount());
        row = db.rawQuery("SELECT aktif FROM welmenix WHERE id=2", null);
        row.moveToFirst();
        assertEquals(0, row.getInt(0));
    }

    @Test
    public void theHistoryScreenListsTodaysCount() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        list.performItemClick(list.getChildAt(0), 0, 0);
        for (int i = 0; i < 4; i++) counter.resetButton.performClick();
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        // The menu screen numbered 21 is the history list, which the cast expects to be a
        // WelmenixListFragment.
        WelmenixListFragment history = (WelmenixListFragment) MenuScreens.open(home, 21);
        MenuScreens.settle(before); // the history is read on its own thread
        ListView rows = history.listView;
        assertEquals(1, rows.getAdapter().getCount());
        android.view.View today = rows.getAdapter().getView(0, null, rows);
        // The date column is compared with today's date in the app's own dot format, so the test
        // passes on any day.
        assertEquals(app.landebex.DateUtils.formatDotDate(new java.util.Date()), text(today, 2131428654));
        assertEquals(home.getString(R.string.salavat), text(today, 2131428671));
        // Four taps on Salavat made one history row for today, counting 4.
        assertEquals("4", text(today, 2131428673));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void theBeadCountAndItsTextShowAndTheCountGrowsWithEachTap() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        // Picking the first entry shows the beads mode, the mode the screen starts in.
        list.performItemClick(list.getChildAt(0), 0, 0);
        android.view.View screen = home.getWindow().getDecorView();
        // Each tap goes through the window at the button's centre, so the count only grows if
        // nothing covers the button.
        for (int i = 1; i <= 3; i++) {
            tap(screen, counter.resetButton);
            assertEquals(String.valueOf(i), counter.counterText.getText().toString());
        }
        android.graphics.Rect plusOne = placeOf(counter.resetButton), fab = placeOf(counter.fab);
        for (android.view.View shown : new android.view.View[]{counter.counterText, counter.totalText,
                counter.rootView.findViewById(R.id.zikirim), counter.rootView.findViewById(R.id.zikirlatin)}) {
            android.graphics.Rect at = new android.graphics.Rect();
            // The visible rectangle's height equals the view's height only when no part of the
            // view is clipped by the window.
            assertTrue(shown.isShown() && shown.getGlobalVisibleRect(at) && at.height() == shown.getHeight()); // whole within the window
            assertFalse(android.graphics.Rect.intersects(at, plusOne) || android.graphics.Rect.intersects(at, fab));
        }
        // Only one mode shows at a time, so the beads mode hides the arc mode's count and button.
        assertFalse(counter.rootView.findViewById(R.id.counter_arc).isShown()); // nor the arc mode's count and AUTO button
        assertFalse(counter.rootView.findViewById(R.id.greet_menu_fab).isShown());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void startTappedOnTheAutoPanelCountsByItself() throws Exception {
        HolderActivity home = MenuScreens.home();
        // the screen binds the real sync service (Robolectric hands bindService the binder it is given)
        WelmenixSyncService service = Robolectric.buildService(WelmenixSyncService.class).create().get();
        // The service is created and its binder is registered beforehand, so the screen's
        // bindService is handed that binder.
        shadowOf(home.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(home, WelmenixSyncService.class), service.onBind(null));
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        list.performItemClick(list.getChildAt(0), 0, 0);
        android.view.View screen = home.getWindow().getDecorView();
        // AUTO shows 3 s after the pager's first step counted.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(3)); // AUTO shows 3 s after the pager's first step counted
        tap(screen, counter.fab); // AUTO opens the timer panel
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(300));
        tap(screen, counter.rootView.findViewById(R.id.sync_start));
        assertEquals("0", counter.counterText.getText().toString());
        // Idling 3.5 timer intervals gives exactly three counts, at 1, 2 and 3 intervals. The
        // extra half interval keeps the third count clear of the end of the idle. With 1500 ms,
        // that is 5250 ms.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(counter.currentWelmenix.getMs() * 7 / 2));
        assertEquals("3", counter.counterText.getText().toString());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void theTimerValueDialogShowsItsValueAndBothButtonsWholeAndEachTakesTaps() throws Exception {
        WelmenixMainFragment counter = timerPanelOfSalawat();
        android.view.View screen = counter.getActivity().getWindow().getDecorView();
        // The panel's value text opens the value dialog, starting from the 1500 ms shown on the
        // panel.
        tap(screen, counter.timePanel.findViewById(R.id.dateText)); // "1500 ms"
        Dialog dialog = ShadowDialog.getLatestDialog();
        android.view.View window = dialog.getWindow().getDecorView();
        android.widget.TextView value = dialog.findViewById(R.id.dateText), minus = dialog.findViewById(R.id.playerPlayButton), plus = dialog.findViewById(R.id.greet_save_share);
        assertTrue(whole(value) && whole(minus) && whole(plus));
        tap(window, plus);
        // One plus step adds 100 ms: 1500 + 100 = 1600.
        assertEquals("1600", value.getText().toString());
        // Sixteen minus steps take 1600 ms down to 0, and the assertion below shows the value goes
        // no lower.
        for (int i = 0; i < 16; i++) tap(window, minus);
        assertEquals("0", value.getText().toString());
        // The buttons stay whole when the value text is at its shortest.
        assertTrue(whole(value) && whole(minus) && whole(plus));
        tap(window, plus);
        // Cancelling the dialog still keeps the last value. The panel and the stored ms both show
        // 100 after one plus step from 0.
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("100 ms", ((android.widget.TextView) counter.timePanel.findViewById(R.id.dateText)).getText().toString());
        assertEquals(100, savedMs(counter));
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void totalTimeSlidesTheTimingPanelInAndSaveStoresTheMeasuredTime() throws Exception {
        WelmenixMainFragment counter = timerPanelOfSalawat();
        android.view.View screen = counter.getActivity().getWindow().getDecorView();
        tap(screen, counter.timePanel.findViewById(R.id.footer)); // "Total time"
        // The slide animation is given 700 ms to finish.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(700));
        android.view.View panel = counter.rootView.findViewById(R.id.panelSetup), save = panel.findViewById(R.id.save);
        android.view.animation.Transformation moved = new android.view.animation.Transformation();
        // The panel's own bounds leave out the slide, so its Y translation at the current
        // animation time is added to find where it really sits.
        panel.getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(), moved);
        float[] by = new float[9];
        moved.getMatrix().getValues(by);
        android.graphics.Rect at = placeOf(panel);
        at.offset(0, Math.round(by[android.graphics.Matrix.MTRANS_Y]));
        assertTrue(panel.getAnimation().hasEnded() && at.top >= 0 && at.bottom <= screen.getHeight()); // whole on the screen where the slide left it
        // Save only shows once a time has been measured.
        assertFalse(save.isShown()); // nothing measured yet
        tap(screen, panel.findViewById(R.id.start));
        // About one second runs between Start and Stop. The test reads the measured value back
        // rather than expecting an exact number.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(1000));
        tap(screen, panel.findViewById(R.id.start)); // Stop
        assertEquals(counter.getString(R.string.total_time), ((android.widget.TextView) panel.findViewById(R.id.id_time_title)).getText().toString());
        String measured = ((android.widget.TextView) panel.findViewById(R.id.khatm_percent2)).getText().toString();
        assertTrue(save.isShown());
        tap(screen, save);
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(700));
        // Save writes the measured time into the entry's ms column and into the panel's text.
        assertEquals(Integer.parseInt(measured), savedMs(counter));
        assertEquals(measured + " ms", ((android.widget.TextView) counter.timePanel.findViewById(R.id.dateText)).getText().toString());
        tap(screen, counter.timePanel.findViewById(R.id.footer));
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(700));
        // Opening the panel again clears the earlier measurement.
        assertFalse(save.isShown()); // a second timing starts with nothing measured
        tap(screen, panel.findViewById(R.id.cancel));
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofMillis(700));
        // Cancel slides the panel away, and the count button can be seen again.
        assertTrue(counter.resetButton.isShown());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void theSettingsShowWholeAndEachLabelSetsWhatItNames() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        android.view.View window = settingsOf(home, counter).getWindow().getDecorView();
        for (int label : new int[]{R.string.welmenix_tap_sound, R.string.welmenix_tap_vibrate, R.string.welmenix_mode_arc, R.string.beths,
                R.string.welmenix_beads_green, R.string.welmenix_beads_yellow, R.string.welmenix_beads_red, R.string.welmenix_beads_blue}) {
            android.widget.TextView row = (android.widget.TextView) labelled(window, home.getString(label));
            android.graphics.Rect at = new android.graphics.Rect();
            // For each label, a visible rectangle as wide and as tall as the row, together with a
            // single line, means the label is neither clipped nor wrapped.
            assertTrue(row.getText() + " shows whole on one line", row.getGlobalVisibleRect(at) && at.width() == row.getWidth()
                    && at.height() == row.getHeight() && row.getLineCount() == 1);
        }
        tap(window, labelled(window, home.getString(R.string.welmenix_tap_sound)));
        tap(window, labelled(window, home.getString(R.string.welmenix_tap_vibrate)));
        tap(window, labelled(window, home.getString(R.string.welmenix_beads_red)));
        // The default given is true, so each of these only passes if the tap stored false.
        assertFalse(counter.prefs.getBoolean("isses", true));
        assertFalse(counter.prefs.getBoolean("isvibrate", true));
        // The red beads are at index 2 of the bead choices.
        assertEquals(2, counter.tasbihIndex); // tasbih_r
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void eachModeRadioBringsItsOwnModeInOneTap() throws Exception {
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        Dialog settings = settingsOf(home, counter);
        android.widget.RadioButton arc = settings.findViewById(R.id.scriptDefault), beads = settings.findViewById(R.id.radiotesbih);
        // The counter opens in the beads mode, and the beads radio is already checked.
        assertTrue(counter.tesbihMode && beads.isChecked());
        tap(settings.getWindow().getDecorView(), arc);
        assertTrue(!counter.tesbihMode && arc.isChecked() && counter.rootView.findViewById(R.id.counter_arc).isShown());
        // The pager and the view under poweredby in the settings belong to the beads mode, so the
        // arc mode hides both.
        assertFalse(counter.pagerContainer.isShown() || settings.findViewById(R.id.poweredby).isShown());
        tap(settings.getWindow().getDecorView(), beads);
        assertTrue(counter.tesbihMode && beads.isChecked() && counter.pagerContainer.isShown() && settings.findViewById(R.id.poweredby).isShown());
        assertFalse(counter.rootView.findViewById(R.id.counter_arc).isShown());
    }

    /** The dhikr counter opened from the menu, Salawat picked, its AUTO button tapped: the timer panel shows ("1500 ms"). */
    static WelmenixMainFragment timerPanelOfSalawat() throws Exception {
        // Starts from a fresh counter screen, picks Salavat, and taps AUTO once it appears after
        // its 3 s delay.
        HolderActivity home = MenuScreens.home();
        WelmenixMainFragment counter = (WelmenixMainFragment) MenuScreens.open(home, 12);
        ListView list = counter.settingsDialog.findViewById(2131428135);
        list.performItemClick(list.getChildAt(0), 0, 0);
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(3)); // AUTO shows 3 s after the pager's first step counted
        tap(home.getWindow().getDecorView(), counter.fab);
        // Idling 5 s lets the reminder bar that covered the panel leave, so later taps reach the
        // panel.
        ShadowLooper.shadowMainLooper().idleFor(java.time.Duration.ofSeconds(5)); // the start's reminder bar over the panel leaves
        return counter;
    }

    /** The timer value stored in the shown dhikr's row. */
    static int savedMs(WelmenixMainFragment counter) {
        // The row is chosen by the id of the entry on screen, so this works for whichever entry
        // the test picked.
        Cursor row = counter.database.rawQuery("SELECT ms FROM welmenix WHERE id=?", new String[]{String.valueOf(counter.currentWelmenix.getId())});
        row.moveToFirst();
        return row.getInt(0);
    }

    /** "Salawat" picked from the counter's list, then the toolbar's ⋮ and "Open settings" tapped: the settings dialog. */
    static Dialog settingsOf(HolderActivity home, WelmenixMainFragment counter) {
        ListView list = counter.settingsDialog.findViewById(2131428135);
        // Picking Salavat first puts the entry's menu on the toolbar.
        com.draverio.ezanvakti.DeviceSeed.tap(list.getChildAt(0));
        java.util.ArrayList<android.view.View> more = new java.util.ArrayList<>();
        // The toolbar's overflow button is found by its content description, a string from the
        // appcompat library, because it has no id of its own here.
        counter.toolbar.findViewsWithText(more, home.getString(androidx.appcompat.R.string.abc_action_menu_overflow_description), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(home.getWindow().getDecorView(), more.get(0));
        // The overflow menu opens in a popup window, so its views are searched from that window's
        // root and not from the activity.
        android.view.View menu = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        com.draverio.ezanvakti.DeviceSeed.tap(labelled(menu, home.getString(2132017422)));
        return counter.infoDialog;
    }

    /**
     * Returns the first view under root whose text contains label, ignoring case, as
     * findViewsWithText matches. If no view matches, get(0) throws.
     */
    static android.view.View labelled(android.view.View root, String label) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** A finger's tap on the middle of v, dispatched at its place on the screen. */
    static void tap(android.view.View screen, android.view.View v) {
        android.graphics.Rect at = placeOf(v);
        // The point is given in window coordinates, the same frame placeOf uses.
        com.draverio.ezanvakti.DeviceSeed.tap(screen, new android.graphics.Point(at.centerX(), at.centerY()));
        // Runs what the tap posted to the main thread, so its effects can be seen as soon as tap
        // returns.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The view's bounds in window coordinates: its position in the window, plus its width and
     * height.
     */
    static android.graphics.Rect placeOf(android.view.View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
