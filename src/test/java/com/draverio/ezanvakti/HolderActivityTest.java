/*
 * Tests the app shell: the start from SplashActivity, the home screen, the menus, the theme
 * picker, the city list, the back key and the stored language. Before each test, a backend stub is
 * started by ShellSetup and the default time zone is pinned to Europe/Istanbul; the stub is
 * stopped after each test. Each test builds an activity, drives it with taps, back presses and
 * looper idles, then checks the current fragment, the visible texts, the "AYARLAR" and "SEHIRLER"
 * preferences and the alarms in the AlarmManager shadow. The helpers replay the splash handoff,
 * open the home's menu sheet, collect visible texts and compare scheduled alarms with the next
 * prayer.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.landebex.PrayerTimes;
import app.quran.QuranTestSetup;
import app.prayer.ui.HomeFragment;
import app.prayer.ui.PrayerTimesFragment;
import app.prayer.ui.PrayerTimesFragment2;
import app.prayer.ui.PrayerTimesFragment3;
import app.prayer.ui.VakitFragment;
import app.landebex.ReminderConfig;
import app.landebex.UpdateTimes;
import backend.BackendServer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The start and the shell: SplashActivity → HolderActivity's home, its menus, the theme picker. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HolderActivityTest {
    /**
     * The one application instance whose shared preferences the tests write and read directly.
     */
    private final android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Both the app and the HH:mm formatters here use the default zone, so fixing it keeps
        // their formatted times equal.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        // Each test gets its own server, because tearDown stops it.
        server = ShellSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void startShowsHomeWithTodaysTimesForTheActiveCity() {
        HolderActivity holder = start();
        assertEquals(VakitFragment.class, holder.currentFragment.getClass());
        List<String> texts = texts(holder.getWindow().getDecorView(), new ArrayList<>());
        UpdateTimes today = new PrayerTimes(holder).getPrayerTimes(new Date());
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // Each of the six Date fields of today's times, formatted as HH:mm, must appear among the
        // visible texts.
        for (Date time : new Date[] {today.lastLocation, today.lastCity, today.lastMethod, today.lastDistance, today.lastPrefs, today.lastAlarm}) {
            assertTrue(hm.format(time) + " shown", texts.contains(hm.format(time)));
        }
    }

    /** The app's start: SplashActivity, then the HolderActivity that it opens. */
    private static HolderActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash posts its handoff after a delay, so a second of looper time passes before the
        // started intent is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(HolderActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish, so that back from the home cannot return to it.
        assertTrue(splash.isFinishing());
        // Built from the splash's own intent, so any extras it carries reach HolderActivity.
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, next).setup().visible().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return holder;
    }

    @Test
    public void eachMainMenuItemOpensItsScreenAndBackReturns() {
        // Theme 1 selects PrayerTimesFragment2 (see the theme test), which the final back from the
        // menu must return to.
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("tema", 1).commit();
        // each screen's background work (AsyncTasks counted, the common pool) is waited on before the next step,
        // so no late result lands in another screen's turn
        QuranTestSetup.countTasks(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        // menuitem10 opens the grid menu as a MenuFragment.
        holder.findViewById(R.id.menuitem10).performClick();
        QuranTestSetup.idle();
        MenuFragment menu = (MenuFragment) holder.currentFragment;
        android.widget.GridView grid = menu.gridView;
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            ReminderConfig item = (ReminderConfig) grid.getAdapter().getItem(i);
            try {
                grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                QuranTestSetup.idle();
                // Items with secondIndex above -1, other than 2, open a screen inside the holder;
                // it must be the fragment that getFragment gives for firstIndex, and back must
                // return to the menu.
                if (item.secondIndex > -1 && item.secondIndex != 2) {
                    if (holder.currentFragment.getClass() != holder.getFragment(item.firstIndex).getClass()) failures.add(item.label + " " + holder.currentFragment.getClass());
                    holder.onBackPressed();
                    QuranTestSetup.idle();
                    if (holder.currentFragment != menu) failures.add(item.label + " back " + holder.currentFragment.getClass());
                } else {
                    // The other items either start the activity named by typeClass or, when
                    // typeClass is null, show a dialog.
                    Intent started = Shadows.shadowOf(holder).getNextStartedActivity();
                    android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                    if (item.typeClass != null ? started == null || !started.getComponent().getClassName().equals(item.typeClass.getName())
                            : started == null && (dialog == null || !dialog.isShowing())) failures.add(item.label + " " + started);
                    // The dialog is dismissed, so it does not cover the next item's click.
                    if (dialog != null) dialog.dismiss();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                failures.add(item.label + " " + e);
            }
        }
        holder.onBackPressed();
        assertEquals(failures + " " + holder.fragmentStack, PrayerTimesFragment2.class, holder.currentFragment.getClass());
        assertEquals("[]", failures.toString());
    }

    @Test
    public void themePickerSavesTheThemeAndHomeShowsItsLayout() {
        // Picker page p stores theme p + 1 and opens the layout at index p; pages 4 and 5 both
        // give HomeFragment.
        Class<?>[] layouts = {PrayerTimesFragment2.class, PrayerTimesFragment.class, VakitFragment.class,
                PrayerTimesFragment3.class, HomeFragment.class, HomeFragment.class};
        for (int page = 0; page < layouts.length; page++) {
            org.robolectric.android.controller.ActivityController<TemaDegisimActivity> controller =
                    Robolectric.buildActivity(TemaDegisimActivity.class).setup();
            TemaDegisimActivity picker = controller.get();
            picker.viewPager.setCurrentItem(page, false);
            picker.findViewById(R.id.imageButtonGonder).performClick();
            assertTrue(picker.isFinishing());
            assertEquals(page + 1, app.getSharedPreferences("AYARLAR", 0).getInt("tema", 0));
            // The HolderActivity intent that the picker started is read only once the picker has
            // been paused.
            controller.pause();
            Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
            assertEquals(HolderActivity.class.getName(), next.getComponent().getClassName());
            HolderActivity holder = Robolectric.buildActivity(HolderActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(layouts[page], holder.currentFragment.getClass());
            // isShown means the fragment's view is attached and it and its parents are visible.
            assertTrue(holder.currentFragment.getView().isShown());
        }
    }

    @Test
    public void leavingThePickerForAnotherAppOrTurningTheScreenOpensNoOtherScreen() {
        org.robolectric.android.controller.ActivityController<TemaDegisimActivity> controller =
                Robolectric.buildActivity(TemaDegisimActivity.class).setup();
        // Going home and coming back, then a recreate for a rotation, must leave no started
        // activity on the shadow.
        controller.pause().stop().restart().start().resume(); // home, then back to the picker
        controller.recreate(); // the screen turned
        assertEquals(null, Shadows.shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void cityListSwitchesTheActiveCityAndDeletesOne() {
        // Slots 2 and 3 get Mecca and Cairo; slot 1 holds Istanbul, from the setup.
        ShellSetup.saveCity(2, "Saudi Arabia", "Mecca", 21.3891f, 39.8579f, "SA");
        ShellSetup.saveCity(3, "Egypt", "Cairo", 30.0444f, 31.2357f, "EG");
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ((VakitFragment) holder.currentFragment).listener.onClick(holder.findViewById(R.id.ayetadi));
        ShadowLooper.idleMainLooper();
        CityListFragment list = (CityListFragment) holder.currentFragment;
        android.widget.LinearLayout cards = list.rootView.findViewById(R.id.sehirliste);
        assertEquals(4, cards.getChildCount()); // the GPS slot, Istanbul, Mecca, Cairo
        assertTrue(texts(cards, new ArrayList<>()).toString().contains("Saudi Arabia, Mecca"));
        // The delete button is the third child of a card's row (see the delete below), so a GPS
        // row with exactly two children has none.
        assertEquals(0, ((ViewGroup) ((ViewGroup) cards.getChildAt(0)).getChildAt(0)).getChildCount() - 2); // no delete on GPS

        // Card 2 is Mecca (0 is GPS, 1 Istanbul), so the active-city slot becomes 2.
        cards.getChildAt(2).performClick();
        assertEquals(2, app.getSharedPreferences("AYARLAR", 0).getInt("aktifsehir", 0));
        assertArmed(holder, new PrayerTimes(holder)); // Mecca's alarms
        holder.onBackPressed();
        ShadowLooper.idleMainLooper();
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        UpdateTimes mecca = new PrayerTimes(holder).getPrayerTimes(new Date());
        // Back on the home, Mecca's lastMethod time is among the shown texts.
        assertTrue(texts(holder.getWindow().getDecorView(), new ArrayList<>()).contains(hm.format(mecca.lastMethod)));

        ((VakitFragment) holder.currentFragment).listener.onClick(null);
        ShadowLooper.idleMainLooper();
        list = (CityListFragment) holder.currentFragment;
        cards = list.rootView.findViewById(R.id.sehirliste);
        ((ViewGroup) ((ViewGroup) cards.getChildAt(1)).getChildAt(0)).getChildAt(2).performClick(); // delete Istanbul
        // Removal may finish off the main thread, so the looper is idled for up to 10 s of real
        // time until the card count drops to 3.
        for (long end = System.currentTimeMillis() + 10000; cards.getChildCount() != 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(3, cards.getChildCount());
        // Slots are packed after a delete: Mecca moves from slot 2 to slot 1, and slot 3 is
        // emptied.
        assertEquals("Mecca", app.getSharedPreferences("SEHIRLER", 0).getString("sehir1sehiradi", ""));
        assertTrue(!app.getSharedPreferences("SEHIRLER", 0).contains("sehir3sehiradi"));
        assertEquals("Mecca", new PrayerTimes(holder).city.name); // still the active city, now in slot 1
        // The application's cached PrayerTimes follows the move too, not only a freshly built one.
        assertEquals("Mecca", ((EzanVaktiApplication) app).getPrayerTimes().city.name);
        assertArmed(holder, new PrayerTimes(holder)); // all of Mecca's alarms, after the delete too
    }

    @Test
    public void deletingTheActiveCityThatIsLastMakesTheNewLastOneActive() {
        ShellSetup.saveCity(2, "Saudi Arabia", "Mecca", 21.3891f, 39.8579f, "SA");
        ShellSetup.saveCity(3, "Egypt", "Cairo", 30.0444f, 31.2357f, "EG");
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("aktifsehir", 3).commit();
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        ((VakitFragment) holder.currentFragment).listener.onClick(holder.findViewById(R.id.ayetadi));
        ShadowLooper.idleMainLooper();
        android.widget.LinearLayout cards = ((CityListFragment) holder.currentFragment).rootView.findViewById(R.id.sehirliste);
        ((ViewGroup) ((ViewGroup) cards.getChildAt(3)).getChildAt(0)).getChildAt(2).performClick(); // delete Cairo
        for (long end = System.currentTimeMillis() + 10000; cards.getChildCount() != 3 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, holder.prefs.getInt("aktifsehir", 0));
        assertEquals("Mecca", new PrayerTimes(holder).city.name);
    }

    @Test
    public void aFixFarFromTheCityOffersItAndAcceptingSwitchesAndRearmsAlarms() {
        // Without this grant, the simulated GPS fix below would not reach the app.
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        // The fix is in Ankara, far from the Istanbul city in the setup, so the app offers the
        // city for it.
        android.location.Location ankara = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        ankara.setLatitude(39.93);
        ankara.setLongitude(32.86);
        ankara.setTime(System.currentTimeMillis());
        Shadows.shadowOf(holder.getSystemService(android.location.LocationManager.class)).simulateLocation(ankara);
        // Waits up to 10 s of real time until the offer dialog, the one with an evet button, is
        // showing.
        for (long end = System.currentTimeMillis() + 10000; !dialogShown() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.kayitedilmiseng)).getText().toString().contains("Ankara"));
        dialog.findViewById(R.id.evet).performClick();
        // The switch is waited for on the application's PrayerTimes, since it may complete after
        // several looper turns.
        for (long end = System.currentTimeMillis() + 10000; !"Ankara".equals(((EzanVaktiApplication) app).getPrayerTimes().city.name) && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
        }
        PrayerTimes times = ((EzanVaktiApplication) app).getPrayerTimes();
        assertEquals("Ankara", times.city.name);
        // Ankara is saved as a new city in slot 2, after Istanbul, and becomes the active one.
        assertEquals(2, holder.prefs.getInt("aktifsehir", 0));
        assertArmed(holder, times);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void backWithTheHomeSheetOpenCollapsesItAndTheAppStays() {
        HolderActivity holder = start();
        VakitFragment home = (VakitFragment) holder.currentFragment;
        openTheMenuSheet(home);
        holder.onBackPressed();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // On the 320x640 screen, back first collapses the expanded sheet, and the activity neither
        // finishes nor changes fragment.
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED, home.sheetBehavior.getState());
        assertTrue(!holder.isFinishing() && holder.currentFragment == home);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void backWithTheCountersTimerPanelOpenClosesItAndStaysOnTheCounter() {
        HolderActivity holder = start();
        app.welmenix.ui.WelmenixMainFragment counter = (app.welmenix.ui.WelmenixMainFragment) fromTheMenuSheet(holder, 12);
        // The counter's settings list, looked up by its resource id.
        android.widget.ListView list = counter.settingsDialog.findViewById(2131428135);
        DeviceSeed.tap(list.getChildAt(0)); // "Salawat"
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS); // AUTO shows 3 s after the first step
        DeviceSeed.tap(counter.fab); // AUTO opens the timer panel
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(counter.timePanel.isShown());
        holder.onBackPressed();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Back only hides the timer panel; the counter stays current and visible.
        assertTrue(!counter.timePanel.isShown() && holder.currentFragment == counter && counter.isVisible());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void backInTheHisnsInnerLevelsGoesUpOneLevel() throws Exception {
        // With the database file already present, the dua screen opens without a download.
        java.io.File db = app.getDatabasePath("hisnul_muslim.db3"); // as the start's download leaves it
        db.getParentFile().mkdirs();
        java.nio.file.Files.copy(backend.DownloadEndpoint.data("hisnul_muslim.db3").toPath(), db.toPath());
        HolderActivity holder = start();
        HisnulFragment duas = (HisnulFragment) fromTheMenuSheet(holder, 32);
        DeviceSeed.tap(duas.listView.getChildAt(1)); // a category
        DeviceSeed.tap(duas.listView.getChildAt(0)); // its chapter
        assertEquals(2, duas.navLevel);
        holder.onBackPressed();
        // Each back press goes up one level (2, then 1, then 0) while the dua screen stays
        // current.
        assertEquals(1, duas.navLevel);
        holder.onBackPressed();
        assertEquals(0, duas.navLevel);
        assertTrue(holder.currentFragment == duas);
    }

    /** The home's menu sheet, opened by a tap on its toggle, the last button of its bar. */
    private static void openTheMenuSheet(VakitFragment home) {
        // The sheet's toggle is the last child of right_layout; after a second of looper time the
        // sheet must be fully expanded.
        ViewGroup bar = home.sheetView.findViewById(R.id.right_layout);
        DeviceSeed.tap(bar.getChildAt(bar.getChildCount() - 1));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED, home.sheetBehavior.getState());
    }

    /** Taps the menu item with this id in the home's menu sheet, opened and scrolled to it; gives the screen shown. */
    private static Object fromTheMenuSheet(HolderActivity holder, int id) {
        VakitFragment home = (VakitFragment) holder.currentFragment;
        openTheMenuSheet(home);
        android.widget.GridView grid = home.gridView;
        int at = 0;
        while (((ReminderConfig) grid.getAdapter().getItem(at)).firstIndex != id) at++;
        // Places the item a third of the grid's height below its top, so its row is laid out.
        grid.smoothScrollToPositionFromTop(at, grid.getHeight() / 3); // scrolled up to it, as the finger does
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // A GridView only has children for visible rows, so the child index is the adapter
        // position minus the first visible one; for example, position 14 with first visible 9
        // gives child 5.
        DeviceSeed.tap(grid.getChildAt(at - grid.getFirstVisiblePosition()));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        return holder.currentFragment;
    }

    /**
     * The city's alarms stand: one at its next prayer time, the first (41100) and the next (41101) alarm, and the
     * pre-adhan warning (41000) five minutes before the first, unless that moment has passed.
     */
    private static void assertArmed(HolderActivity holder, PrayerTimes times) {
        // The trigger time, in ms, of the next prayer that has an alarm, which one of the
        // scheduled alarms must match.
        long next = times.getNextAlarmPrayer(new Date()).getNextPrayerDate().getTime();
        // Keyed by request code; if two alarms share a code, the later one in the shadow's list
        // replaces the earlier.
        java.util.Map<Integer, Long> armed = new java.util.TreeMap<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm alarm
                : Shadows.shadowOf(holder.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms()) {
            armed.put(Shadows.shadowOf(alarm.operation).getRequestCode(), alarm.getTriggerAtMs());
        }
        assertTrue("alarm at " + new Date(next) + " in " + armed, armed.containsValue(next) && armed.containsKey(41101));
        // Unboxing fails if no 41100 alarm is armed; for example, 41100 at 12:30 gives a warning
        // at 12:25.
        long warning = armed.get(41100) - 5 * 60000;
        // A warning whose moment has already passed is not required; otherwise it must be armed
        // under 41000 at exactly that time.
        assertTrue("warning in " + armed, warning < System.currentTimeMillis() || Long.valueOf(warning).equals(armed.get(41000)));
    }

    @Test
    public void storedLanguageIsAppliedAtTheStartAndShapesTheMenu() {
        // Language 3 gives a German locale and language 1 a Turkish one, as the asserts below
        // check.
        app.getSharedPreferences("AYARLAR", 0).edit().putInt("local", 3).commit();
        HolderActivity holder = Robolectric.buildActivity(HolderActivity.class).setup().get();
        assertEquals(3, holder.appLanguage);
        assertEquals("de", holder.getResources().getConfiguration().locale.getLanguage());
        assertTrue(!menuIds(holder).contains(29)); // the zakat links are Turkish only

        app.getSharedPreferences("AYARLAR", 0).edit().putInt("local", 1).commit();
        holder = Robolectric.buildActivity(HolderActivity.class).setup().get();
        assertEquals("tr", holder.getResources().getConfiguration().locale.getLanguage());
        assertTrue(menuIds(holder).contains(29));
        // its zakat book comes from the download host that the app.backend setting names
        holder.applyState(new app.landebex.PrayerScreen(holder).findItem(29), null);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.linklayout1).performClick();
        assertEquals(server.url() + "/download/onlinebooks/zakat/tr/", Shadows.shadowOf(holder).getNextStartedActivity().getStringExtra("path"));
    }

    private static List<Integer> menuIds(HolderActivity holder) {
        List<Integer> ids = new ArrayList<>();
        // Collects the firstIndex of each item in the menu that PrayerScreen builds, which is the
        // id that menu items are matched by.
        for (Object item : new app.landebex.PrayerScreen(holder).items) ids.add(((ReminderConfig) item).firstIndex);
        return ids;
    }

    private static boolean dialogShown() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The evet button tells the city-switch offer apart from other dialogs.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.evet) != null;
    }

    /**
     * Depth-first walk in child order that collects the text of each TextView, including its
     * subclasses; a view that is not VISIBLE is skipped along with its whole subtree.
     */
    static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
