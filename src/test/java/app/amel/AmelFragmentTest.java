/*
 * Robolectric tests of the AmelFragment screen, each opened from the home activity through
 * MenuScreens.open with 15 and driven by clicks on its rows and dialogs. Before an action that
 * starts work, a test records the threads already alive and hands that set to MenuScreens.settle
 * afterwards. The reading helper inserts a Quran row into the database before the screen opens.
 * The row, badge, laidOut, find and text helpers read what the adapter shows, and stopServer
 * resets shared state after each test.
 */
package app.amel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.draverio.ezanvakti.DeviceSeed;
import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.MenuScreens;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.ameldefteri.AmelDefteriMainActivity;
import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AmelFragmentTest {

    /**
     * The default locale is captured when the test object is built, before any screen runs, so
     * stopServer can put it back.
     */
    final java.util.Locale locale = java.util.Locale.getDefault();

    @After
    public void stopServer() {
        java.util.Locale.setDefault(locale); // the reminder screen applies the app's language to the JVM
        // The server is held in a static field, so it outlives the test unless it is stopped and
        // cleared here.
        MenuScreens.server.stop();
        MenuScreens.server = null;
    }

    @Test
    public void aDeedAddedWithATargetAndPeriodIsTickedAndTheWeekCountsIt() throws Exception {
        HolderActivity home = MenuScreens.home();
        // These are the threads alive before the screen opens; settle gets this set once the open
        // call returns.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        assertTrue(amel.listView.getAdapter() instanceof PageListAdapter);
        int last = amel.items.size() - 1;
        row(amel, last).findViewById(R.id.mainLayout).performClick(); // "Completed" opens the add panel
        amel.mainDialog.findViewById(R.id.mode_cevsenesat).performClick(); // a deed of one's own
        ((EditText) amel.mainDialog.findViewById(R.id.txtname)).setText("Night prayer");
        ((EditText) amel.mainDialog.findViewById(R.id.txtcount)).setText("3");
        amel.mainDialog.findViewById(R.id.mode_quran).performClick(); // its period
        ListView periods = amel.popupDialog.findViewById(R.id.dialoglist);
        // Position 1 picks the second period in the list, matching the period of 1 asserted for
        // the saved deed.
        periods.performItemClick(null, 1, 1);
        amel.popupDialog.findViewById(R.id.btndlgclose).performClick();
        // The first tab's text starting with the selected-day-count label shows that the chosen
        // period reached the add panel.
        assertTrue(text(amel.mainDialog.findViewById(R.id.tabitem0)).startsWith(amel.getString(R.string.selecteddaycount)));
        before = Thread.getAllStackTraces().keySet();
        amel.mainDialog.findViewById(R.id.btn_add_ok).performClick();
        MenuScreens.settle(before);

        // The new deed is looked up by name, since its position among the items is not fixed.
        int at = find(amel, "Night prayer");
        AmelRecord deed = amel.items.get(at);
        assertEquals(3, deed.dailyAmount);
        assertEquals(1, deed.period);
        assertTrue(deed.pending);
        // A deed that is due and not yet done shows the empty-clock badge, and the tick below must
        // switch it to the check badge.
        assertEquals(R.drawable.clock_empty, badge(amel, at));
        View shown = laidOut(row(amel, at)); // laid out in a 1080 px wide list, its name has room
        TextView title = shown.findViewById(R.id.titleTextView);
        assertEquals("Night prayer", text(title));
        // The laid-out width is compared with the text's drawn width, so a title squeezed by the
        // views beside it fails.
        assertTrue(title.getWidth() >= title.getPaint().measureText("Night prayer"));
        before = Thread.getAllStackTraces().keySet();
        row(amel, at).findViewById(R.id.imageView1).performClick(); // ticked done today
        MenuScreens.settle(before);
        assertTrue(deed.updatedToday);
        assertEquals(R.drawable.check_circle_black, badge(amel, at));

        amel.pager.setCurrentItem(1); // this week
        // Idling the main looper lets the work posted by the page change run before the rows are
        // read.
        ShadowLooper.idleMainLooper();
        View week = laidOut(amel.listView.getAdapter().getView(at, null, amel.listView)); // the later pages' row, laid out as the first's
        TextView name = week.findViewById(R.id.titleTextView), target = week.findViewById(R.id.subTitleTextView), counter = week.findViewById(R.id.counterTextview);
        // One tick today counts the whole daily amount of 3, so the week's done count equals the
        // target of 3.
        assertEquals(amel.getString(R.string.Done) + " 3 " + amel.getString(R.string.times), text(counter));
        assertEquals(amel.getString(R.string.Target) + " 3 " + amel.getString(R.string.times), text(target));
        assertTrue(((View) name.getParent()).getWidth() >= name.getPaint().measureText("Night prayer")); // the name's column has room beside the counter
        assertTrue(target.getWidth() >= target.getPaint().measureText(text(target)));
        assertTrue(counter.getWidth() >= counter.getPaint().measureText(text(counter)));
    }

    @Test
    public void theDailyReminderAlarmOpensTheReminderThatOpensTheNotebook() throws Exception {
        HolderActivity home = MenuScreens.home();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        amel.rootView.findViewById(R.id.btnisle).performClick();
        amel.mainDialog.findViewById(R.id.mode_cevsen).performClick(); // reminder time
        ((android.widget.NumberPicker) amel.popupDialog.findViewById(R.id.timehours)).setValue(21);
        ((android.widget.NumberPicker) amel.popupDialog.findViewById(R.id.timemins)).setValue(30);
        amel.popupDialog.findViewById(R.id.butsavereminder).performClick();
        // The picked 21 and 30 come back in the dialog as "21 : 30" before the reminder is
        // switched on.
        assertEquals("21 : 30", text(amel.mainDialog.findViewById(R.id.lblstartdatemonth)));
        ToggleButton reminder = amel.mainDialog.findViewById(R.id.uyarimodu);
        ShadowAlarmManager alarms = Shadows.shadowOf(home.getSystemService(AlarmManager.class));
        // The reminder is switched off first, so no alarm for the reminder screen may remain;
        // switching it on must then schedule one.
        reminder.setChecked(false);
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms())
            assertTrue(!AmelUyariActivity.class.getName().equals(Shadows.shadowOf(a.operation).getSavedIntent().getComponent().getClassName()));
        reminder.setChecked(true);

        Intent fired = null;
        // Every alarm aimed at the reminder screen must fire at 21:30 local time, and the last one
        // found is the intent started below.
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = Shadows.shadowOf(a.operation).getSavedIntent();
            if (AmelUyariActivity.class.getName().equals(i.getComponent().getClassName())) {
                fired = i;
                java.util.Calendar at = java.util.Calendar.getInstance();
                at.setTimeInMillis(a.triggerAtTime);
                assertEquals(21, at.get(java.util.Calendar.HOUR_OF_DAY));
                assertEquals(30, at.get(java.util.Calendar.MINUTE));
            }
        }
        // A copy of the device configuration is taken before the reminder screen replaces it with
        // the language-only one.
        android.content.res.Configuration device = new android.content.res.Configuration(home.getResources().getConfiguration());
        AmelUyariActivity reminderScreen = MenuScreens.start(fired);
        // the screen sets the app's language on the resources (a configuration with the locale alone); the device's comes back after
        reminderScreen.getResources().updateConfiguration(device, reminderScreen.getResources().getDisplayMetrics());
        reminderScreen.findViewById(R.id.amelbaslabtn).performClick();
        before = Thread.getAllStackTraces().keySet();
        // Robolectric records the started intent rather than opening the notebook activity, so the
        // test starts it by hand.
        AmelDefteriMainActivity notebook = MenuScreens.start(Shadows.shadowOf(reminderScreen).getNextStartedActivity());
        MenuScreens.settle(before);
        // The notebook holds its list fragment under the tag "0". Its adapter must show as many
        // rows as the screen opened from home.
        AmelFragment list = (AmelFragment) notebook.getSupportFragmentManager().findFragmentByTag("0");
        assertTrue(list.listView.getAdapter() instanceof PageListAdapter);
        assertEquals(amel.items.size(), list.listView.getAdapter().getCount());
    }

    @Test
    public void aReadingReadThroughStartsAgainAtItsFirstPages() throws Exception {
        HolderActivity home = MenuScreens.home();
        reading(home, 604, ",0,1,2,3,4,5,6"); // all 604 pages read, 5 a day
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        String page = amel.getString(R.string.Page);
        // A reading that is fully done starts again at page 1, so today's share of 5 pages ends at
        // page 5. The expected text is the next-today label, a space, the page word, ": 5. " and
        // the page word again.
        assertEquals(amel.getString(R.string.nextTodayText) + " " + page + ": 5. " + page, text(row(amel, find(amel, "Quran")).findViewById(R.id.subTitleTextView)));
    }

    @Test
    public void aReadingOffItsDayShowsThePagesLeft() throws Exception {
        HolderActivity home = MenuScreens.home();
        // (getDay() + 1) % 7 is tomorrow's weekday with Sunday as 0, so today is never a reading
        // day; on a Saturday (6) it gives 0.
        reading(home, 10, "," + (new java.util.Date().getDay() + 1) % 7); // 10 of 604 pages read, on tomorrow's weekday
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        String page = amel.getString(R.string.Page);
        // Unlike the due case, no space follows the next-today label in the expected text. The
        // figure expected for 10 of 604 pages read is 593.
        assertEquals(amel.getString(R.string.nextTodayText) + page + ": 593. " + page, text(row(amel, find(amel, "Quran")).findViewById(R.id.subTitleTextView)));
    }

    /**
     * A narrow 320 dp screen with native graphics gives rows their real height, so the list runs
     * past the screen and has to scroll.
     */
    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // rows as tall as drawn, so the list scrolls
    public void aFingerOnTheBadgeOfADoneRowScrolledIntoViewOpensThatDeed() throws Exception {
        HolderActivity home = MenuScreens.home();
        reading(home, 10, "," + (new java.util.Date().getDay() + 1) % 7); // not due today: its row shows Done
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        while (amel.listView.canScrollList(1)) { // scrolled to the end, its row is one that showed a deed due today
            amel.listView.scrollListBy(200);
            ShadowLooper.idleMainLooper();
        }
        View badge = null;
        // Only rows attached to the list are searched, so badge stays null if the Quran row is not
        // on screen.
        for (int i = 0; i < amel.listView.getChildCount(); i++)
            if ("Quran".equals(text(amel.listView.getChildAt(i).findViewById(R.id.titleTextView)))) badge = amel.listView.getChildAt(i).findViewById(R.id.imageView1);
        DeviceSeed.tap(badge); // as a tap beside it on the row
        // The tap must tick no deed at all; instead it must select the Quran deed.
        for (AmelRecord deed : amel.items) assertTrue(deed.name + " left as it was", !deed.updatedToday);
        assertTrue(amel.selectedItem != null && "Quran".equals(amel.selectedItem.name));
    }

    @Test
    public void sunnahsAllUntickedCountNoneAndOneTickedAfterThemCountsOne() throws Exception {
        HolderActivity home = MenuScreens.home();
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        AmelFragment amel = (AmelFragment) MenuScreens.open(home, 15);
        MenuScreens.settle(before);
        int at = 0;
        while (amel.items.get(at).type != 1) at++;
        int count = amel.items.get(at).sunnetCount;
        // There are two rounds: first every Sunnah unticked, expecting "0 / " and the count, then
        // the first ticked back, expecting "1 / ". Each round ends by unmarking the day, so the
        // next round starts with every Sunnah ticked again.
        for (String shown : new String[] {"0 / ", "1 / "}) {
            row(amel, at).findViewById(R.id.mainLayout).performClick(); // the day's Sunnah list, each one ticked
            ListView sunnahs = amel.mainDialog.findViewById(R.id.dialoglist);
            // One click on each item toggles it from ticked to unticked, since the dialog opens
            // with every one ticked.
            for (int i = 0; i < count; i++) sunnahs.performItemClick(null, i, i); // none done
            if (shown.startsWith("1")) sunnahs.performItemClick(null, 0, 0); // then the first done
            amel.mainDialog.findViewById(R.id.btndlgclose).performClick();
            before = Thread.getAllStackTraces().keySet();
            row(amel, at).findViewById(R.id.imageView1).performClick(); // the day marked
            MenuScreens.settle(before);
            // With 4 Sunnahs and the first done, the line reads "1 / 4 " followed by the
            // SunnetCount string.
            assertEquals(shown + count + " " + amel.getString(R.string.SunnetCount), text(row(amel, at).findViewById(R.id.subTitleTextView)));
            before = Thread.getAllStackTraces().keySet();
            row(amel, at).findViewById(R.id.imageView1).performClick(); // unmarked: each one ticked again
            MenuScreens.settle(before);
        }
    }

    /** A Quran reading of 604 pages from page 1, begun 200 days ago, 5 pages a day on these weekdays, with this many pages read. */
    static void reading(HolderActivity home, int read, String weekDays) {
        // The row is written with SQL before the screen opens, so it is there on the first load.
        // The start date is 200 days back at 86400000 ms a day, and the read count and weekday
        // list are bound as parameters.
        new AmelDbHelper(home).getWritableDatabase().execSQL("INSERT INTO AmelListesi (Adi, Turu, SayfaSayisi, BaslangicSayfasi, BaslangicTarihi, GerceklesenAdet, Adet, Period, PeriodValues, System, SonSoru, Aciklama) VALUES ('Quran', 2, 604, 1, ?, ?, 5, 0, ?, 0, 0, '')",
                new Object[]{System.currentTimeMillis() - 200 * 86400000L, read, weekDays});
    }

    static View laidOut(View row) {
        // The row is measured at exactly 1080 px wide with unbounded height, then laid out at its
        // measured height, so widths can be checked without a window.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        return row;
    }

    static View row(AmelFragment amel, int position) {
        // Each call asks the adapter for a fresh view with no recycled one, so it is not the view
        // the list itself displays.
        return amel.listView.getAdapter().getView(position, null, amel.listView);
    }

    static int badge(AmelFragment amel, int position) {
        // The Robolectric shadow gives the resource id the drawable was made from, which the tests
        // compare with drawable ids.
        return Shadows.shadowOf(((android.widget.ImageView) row(amel, position).findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId();
    }

    static int find(AmelFragment amel, String name) {
        // This returns the first item with that name; a missing name fails the test with an
        // AssertionError.
        for (int i = 0; i < amel.items.size(); i++) if (name.equals(amel.items.get(i).name)) return i;
        throw new AssertionError(name + " not listed");
    }

    static String text(View v) {
        // A view that is not a TextView throws ClassCastException here.
        return ((TextView) v).getText().toString();
    }
}
