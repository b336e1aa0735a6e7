/*
 * End-to-end Robolectric tests of the mosque screens against a seeded local backend. setUp pins
 * the default time zone to Istanbul, starts the backend for that city, installs Play services,
 * signs a user in, grants fine location and stores a verified phone for that user. The main test
 * goes from an empty list through adding a mosque to its detail: a fixed fajr time, a fajr offset,
 * an announcement and screen pairing. It then searches for and joins a second mosque, checking
 * both the views and the server's store. next() follows each started activity, and pickFajr()
 * drives the time picker. The other tests cover submissions that change nothing, the sliding list
 * panel, the display mode's window flags and display mode on a television.
 */
package com.draverio.ezanvakti.masjid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.draverio.ezanvakti.DeviceSeed;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.SocialSeed;

import app.landebex.PrayerService;
import app.landebex.PrayerTimes;

import com.google.android.gms.maps.model.LatLng;

import com.draverio.ezanvakti.MasjeedModeActivity;
import com.draverio.ezanvakti.ui.VaktinCikmasinaWidget;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MasjidTest {

    private backend.BackendServer server;


    @Before
    public void setUp() throws Exception {
        // a device in the mosques' city: the mosque's day of times is the city's today
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Istanbul"));
        // The backend is seeded for the same city as the default time zone, so the mosque's day of
        // times and the device's today agree.
        server = SocialSeed.start("Istanbul", 41.0082, 28.9784);
        DeviceSeed.installPlayServices();
        int user = SocialSeed.signIn();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        // The key is built from the id signIn returned, so the signed-in user's phone counts as
        // verified; the add screen waits for this at the phoneVerified check.
        server.store.put("user.phone." + user, new JSONObject().put("phone", "+905550001122").put("verified", true));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails the test if the last click started a different screen, and throws if it started none.
     * Otherwise it builds that screen from the captured intent, makes it visible and idles the
     * main looper so work posted during start-up has run.
     */
    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(cls, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /**
     * Opens the fajr field's time picker from the latest dialog and sets hour and minute. Then it
     * cancels the dialog, and the assertions after each call show the screen acting on the chosen
     * time at that point.
     */
    private static void pickFajr(MasjitDeailActivity detail, Calendar time) {
        detail.fajrTime.performClick();
        Dialog pickerDialog = ShadowDialog.getLatestDialog();
        TimePicker picker = pickerDialog.findViewById(2131428699);
        picker.setHour(time.get(Calendar.HOUR_OF_DAY));
        picker.setMinute(time.get(Calendar.MINUTE));
        pickerDialog.cancel();
    }

    @Test
    public void addAMosqueSetItsTimesAndJoinAnother() throws Exception {
        MasjidMainActivity main = (MasjidMainActivity) SocialSeed.openMenu(57);
        // With no mosques on the server yet, the list screen shows its empty view.
        SocialSeed.await(() -> main.emptyView.getVisibility() == View.VISIBLE);

        Shadows.shadowOf(main).clickMenuItem(R.id.refresh);
        MasjidAddActivity add = next(main, MasjidAddActivity.class);
        // The add screen needs a location fix before it computes the place's times, and the test
        // waits for those times before tapping.
        DeviceSeed.fix(add, 41.0082, 28.9784);
        SocialSeed.await(() -> add.times != null);
        LatLng place = new LatLng(41.0100, 28.9800); // a tap on the map puts the mosque there
        // Turns the place's coordinates into a screen point through the map's projection, so the
        // tap lands exactly where the mosque should go.
        DeviceSeed.tap(add.getSupportFragmentManager().findFragmentById(R.id.frameLayout2).getView(), add.map.getProjection().toScreenLocation(place));
        String lon = ((TextView) add.findViewById(R.id.textViewLongitude)).getText().toString();
        // A tap at longitude 28.98 must fill the label, which therefore begins "Lon:28.9".
        assertTrue(lon, lon.startsWith("Lon:28.9"));
        SocialSeed.await(() -> add.user.phoneVerified); // fetched on a plain thread while the user types the name
        add.nameInput.setText("Test Mosque");
        add.findViewById(R.id.buttonSendOtp).performClick();
        // A successful add finishes the add screen and shows the confirmation toast.
        SocialSeed.await(add::isFinishing);
        assertEquals("The mosque was added.", ShadowToast.getTextOfLatestToast());

        // Calls onResume directly so the list reloads from the server without the framework
        // pausing the screen.
        main.onResume();
        SocialSeed.await(() -> main.masjidList.getVisibility() == View.VISIBLE && main.masjidList.getAdapter() != null);
        ListView list = main.masjidList;
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Test Mosque", ((app.masjid.Masjid) list.getAdapter().getItem(0)).name);
        // The later checks read this same object after each change, so they rely on the server
        // updating the stored entry in place.
        JSONObject stored = ((List<JSONObject>) server.store.get("masjid.list")).get(0);
        // A tolerance of 1e-4 degrees allows for rounding between the map tap and the stored
        // coordinates.
        assertEquals(place.latitude, stored.getDouble("lat"), 1e-4);
        assertEquals(place.longitude, stored.getDouble("lon"), 1e-4);

        // its detail: the admin opens the settings, sets a fixed fajr time and a fajr offset
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        MasjitDeailActivity detail = next(main, MasjitDeailActivity.class);
        // The settings and the fajr range need both the admin list and the prayer times, so the
        // test waits for both.
        SocialSeed.await(() -> !detail.masjid.admins.isEmpty() && detail.pt != null);
        ShadowLooper.idleMainLooper();
        assertEquals("Test Mosque", detail.name.getText().toString());
        assertTrue(app.prayer.ui.HomeSeed.shown(detail.lv_info).contains("user@example**om")); // the admin's own address, masked
        detail.findViewById(2131427841).performClick();
        Calendar fixed = Calendar.getInstance();
        // The picks start from the time held in pt.lastLocation. If that is 05:30, the first pick
        // of 05:20 is refused and the second of 05:40 is stored as a value ending in "T05:40:00".
        fixed.setTime(detail.pt.lastLocation);
        fixed.add(Calendar.MINUTE, -10); // before fajr: out of its range, refused
        pickFajr(detail, fixed);
        ShadowLooper.idleMainLooper();
        assertEquals("Please enter valid time in range", ShadowToast.getTextOfLatestToast());
        // A refused time must leave the server's customTimes unset.
        assertTrue(stored.isNull("customTimes"));
        fixed.add(Calendar.MINUTE, 20);
        pickFajr(detail, fixed);
        // Locale.US keeps the digits ASCII whatever the default locale is, so the string matches
        // the stored one.
        String hhmm = String.format(Locale.US, "%02d:%02d", fixed.get(Calendar.HOUR_OF_DAY), fixed.get(Calendar.MINUTE));
        // The field shows a placeholder beginning with "--" until a fixed time is accepted.
        SocialSeed.await(() -> !detail.fajrTime.getText().toString().startsWith("--"));
        assertTrue(stored.getJSONObject("customTimes").getString("fajr").endsWith("T" + hhmm + ":00"));

        // The offset is read before the change, so the check does not depend on its starting
        // value.
        int fajrOffset = detail.masjid.offsetFajr;
        detail.settings.findViewById(2131428116).performClick();
        Dialog offsets = ShadowDialog.getLatestDialog();
        offsets.findViewById(2131428413).performClick();
        Dialog counter = ShadowDialog.getLatestDialog();
        // Two clicks on the counter's button raise the fajr offset by 2. With a starting offset of
        // 0, the settings label then begins "2,".
        counter.findViewById(2131427596).performClick();
        counter.findViewById(2131427596).performClick();
        counter.cancel();
        ShadowLooper.idleMainLooper();
        offsets.findViewById(2131427596).performClick();
        assertTrue(((TextView) detail.settings.findViewById(2131428665)).getText().toString().startsWith((fajrOffset + 2) + ","));
        detail.settings.findViewById(2131427568).performClick();
        SocialSeed.await(() -> "Masjid succesfully updated".equals(ShadowToast.getTextOfLatestToast()));
        // The saved offset must reach the server's stored entry, not only the label.
        assertEquals(fajrOffset + 2, stored.getInt("offsetFajr"));

        // an announcement for today: the server gets the start of the local day as its instant, and the app reads it back as sent
        detail.fab2.performClick();
        android.app.AlertDialog note = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.edit_body)).setText("Iftar together after maghrib");
        note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SocialSeed.await(() -> stored.optJSONArray("informations").length() == 1);
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        String begin = stored.getJSONArray("informations").getJSONObject(0).getString("beginDate");
        // The XX offset in the pattern lets the string be parsed back to an absolute instant.
        // Dividing by 1000 compares whole seconds, so a sent value equal to local midnight passes
        // whatever zone it is written in.
        assertEquals(begin, day.getTimeInMillis() / 1000, new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXX", Locale.US).parse(begin).getTime() / 1000);
        // Loading the mosque again through MasjidApi must give back the same midnight, so the app
        // reads the instant as it was sent.
        assertEquals(day.getTimeInMillis() / 1000, app.masjid.MasjidApi.loadMasjid(detail, detail.masjid.id).informations.get(0).beginDate.getTime() / 1000);

        // the mosque's display screen is paired by the code it shows, then by the link of another screen
        detail.fab3.performClick();
        android.app.AlertDialog screen = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((android.widget.EditText) Shadows.shadowOf(screen).getView()).setText("482913");
        screen.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        SocialSeed.await(() -> "Device succesfully added to your masjid.".equals(ShadowToast.getTextOfLatestToast()));
        MasjidMainActivity linked = Robolectric.buildActivity(MasjidMainActivity.class, new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("https://prayerapp.example/masjid?id='screen-7'"))).setup().visible().get();
        // The link opens a dialog listing the user's mosques to pair with, and its first row is
        // the mosque added above.
        SocialSeed.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0); // the mosque to pair
        SocialSeed.await(() -> linked.getString(R.string.msg_masjid_bagli).equals(ShadowToast.getTextOfLatestToast()));
        List<JSONObject> screens = (List<JSONObject>) server.store.get("masjid.screens");
        // Both screens are stored in pairing order. The link's id is stored as screen-7, without
        // the quotes it has in the link.
        assertEquals("482913|screen-7", screens.get(0).getString("screen") + "|" + screens.get(1).getString("screen"));

        // the search there finds it and another user's mosque, which is joined from its map window
        String other = new JSONObject().put("name", "Sultanahmet").put("userId", 8).put("lat", 41.0054).put("lon", 28.9768)
                .put("timeZone", "Europe/Istanbul").toString();
        // Creates the second mosque directly through the service call with a userId other than the
        // signed-in user's, so it can only be joined, not owned.
        PrayerService.sendRequest("masjid", "1.0", "masjid/create", "POST", other, null, null, 0L, false, false, true);
        main.findViewById(R.id.btnAction1).performClick();
        MasjitFindActivity find = next(main, MasjitFindActivity.class);
        DeviceSeed.fix(find, 41.0082, 28.9784);
        SocialSeed.await(() -> find.masjidListView.getAdapter() != null);
        // The search from the mosque city's position finds both mosques.
        assertEquals(2, find.masjidListView.getAdapter().getCount());
        View row = find.masjidListView.getAdapter().getView(1, null, find.masjidListView);
        find.masjidListView.performItemClick(row, 1, 1); // the map shows its window
        // The info window with the join button appears after a short delay, so the looper is run
        // 100 ms ahead.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View map = find.getSupportFragmentManager().findFragmentById(R.id.map).getView();
        View join = map.findViewById(R.id.joinmasjit);
        int[] at = new int[2], origin = new int[2];
        join.getLocationInWindow(at);
        map.getLocationInWindow(origin);
        // Window coordinates are made relative to the map. A join view at (500, 900) sized 200 by
        // 80 in a map at (0, 200) gets a tap at (600, 740), its centre.
        DeviceSeed.tap(map, new Point(at[0] - origin[0] + join.getWidth() / 2, at[1] - origin[1] + join.getHeight() / 2));
        SocialSeed.await(() -> "You joined Sultanahmet.".equals(ShadowToast.getTextOfLatestToast()));
        main.onResume();
        // After joining, the reloaded list holds both the owned and the joined mosque.
        SocialSeed.await(() -> main.masjidList.getAdapter().getCount() == 2);
    }

    @Test
    public void theToggleButtonSlidesTheMosqueListOpenAcrossTheMapAndBackToItsTab() {
        MasjidMainActivity main = (MasjidMainActivity) SocialSeed.openMenu(57);
        main.findViewById(R.id.btnAction1).performClick();
        MasjitFindActivity find = next(main, MasjitFindActivity.class);
        // The slide-open-and-back check runs in DeviceSeed, given the toggle, the panel and the
        // screen's display metrics.
        DeviceSeed.slidesSideways(find.toggleButton, find.slidingPanel, find.displayMetrics);
    }

    @Test
    public void aSubmitBeforeThePlaceIsKnownOrAMidnightPickWithNoFixedTimesChangesNothing() throws Exception {
        MasjidMainActivity main = (MasjidMainActivity) SocialSeed.openMenu(57);
        SocialSeed.await(() -> main.emptyView.getVisibility() == View.VISIBLE);
        Shadows.shadowOf(main).clickMenuItem(R.id.refresh);
        MasjidAddActivity add = next(main, MasjidAddActivity.class);
        add.nameInput.setText("Test Mosque");
        // Without a fix the add screen has no times, so the submit must leave the screen open.
        add.findViewById(R.id.buttonSendOtp).performClick(); // no location fix yet, so the place's times are unknown
        ShadowLooper.idleMainLooper();
        assertTrue(!add.isFinishing());

        // The mosque is created under the signed-in user's id, and the ten id, method and offset
        // fields below are all set to 0.
        JSONObject mosque = new JSONObject().put("name", "Fatih").put("userId", main.user.userId).put("lat", 41.0186).put("lon", 28.9497)
                .put("timeZone", "Europe/Istanbul");
        for (String key : new String[] {"authorityId", "displayId", "juristicMethod", "highLatitudeMethod", "offsetFajr", "offsetSunrise",
                "offsetDhuhr", "offsetAsr", "offsetMaghrib", "offsetIsha"}) mosque.put(key, 0);
        PrayerService.sendRequest("masjid", "1.0", "masjid/create", "POST", mosque.toString(), null, null, 0L, false, false, true);
        main.onResume();
        SocialSeed.await(() -> main.masjidList.getAdapter() != null);
        main.masjidList.performItemClick(main.masjidList.getAdapter().getView(0, null, main.masjidList), 0, 0);
        MasjitDeailActivity detail = next(main, MasjitDeailActivity.class);
        SocialSeed.await(() -> !detail.masjid.admins.isEmpty() && detail.pt != null);
        ShadowLooper.idleMainLooper();
        detail.findViewById(2131427841).performClick();
        Calendar midnight = Calendar.getInstance();
        // Seconds are not reset because the picker only carries hour and minute.
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        pickFajr(detail, midnight); // 00:00 clears a fixed time, and there is none
        ShadowLooper.idleMainLooper();
        // With no fixed times stored, a 00:00 pick must not create an empty customTimes object.
        assertTrue(detail.masjid.customTimes == null);
    }

    @Test
    public void theMosqueDisplayStaysOnAndOverTheLockScreenAfterTheScreenWentOffAndOn() {
        org.robolectric.android.controller.ActivityController<MasjeedModeActivity> display = Robolectric.buildActivity(MasjeedModeActivity.class).setup();
        // Pause, stop, restart, start and resume stand in for the screen turning off and on again.
        display.pause().stop().restart().start().resume();
        int flags = display.get().getWindow().getAttributes().flags;
        // Only the two flags are masked out, so other window flags may be set freely.
        assertEquals(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                flags & (android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED));
    }

    @Test
    public void onATelevisionTheMenuOpensMosqueDisplayModeCountingDownToTheNextPrayer() {
        // In television UI mode the menu item opens the display mode screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(UiModeManager.class))
                .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        MasjeedModeActivity display = (MasjeedModeActivity) SocialSeed.openMenu(56);
        // Two seconds of looper time let the countdown widget be added and updated.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        VaktinCikmasinaWidget countdown = (VaktinCikmasinaWidget) display.container.getChildAt(0);
        // Minutes to the next prayer are computed from the same PrayerTimes, and a tolerance of 1
        // covers a minute boundary passing between the widget's update and this line. For example,
        // 125 minutes left matches a widget showing 2 hours 5 minutes.
        long left = (new PrayerTimes(display).getNextPrayer().nextPrayerDate.getTime() - System.currentTimeMillis()) / 60000;
        assertEquals(left, countdown.hours * 60 + countdown.minutes, 1);
        assertTrue(display.prefs.getBoolean("isinmasjeedmode", false)); // a restart reopens it
    }
}
