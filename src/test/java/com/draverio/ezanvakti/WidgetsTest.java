/*
 * Robolectric tests that drive the app's home-screen widget providers through broadcasts and the
 * shadow AppWidgetManager, then read back what each widget id shows. Each test starts a backend
 * from AlarmSeed in setUp, stops it in tearDown, and sets the clock with AlarmSeed before any
 * widget is built. Text checks walk the view tree with texts or lit, and alarm checks look through
 * the shadow AlarmManager with minuteAlarmFor. The moon-face tests either record canvas text
 * through the DrawnTexts shadow or measure pixel shares with colour and share under native
 * graphics.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.graphics.ColorUtils;
import app.landebex.DateUtils;
import app.landebex.PrayerTimes;
import app.prayer.ui.HomeSeed;
import com.draverio.ezanvakti.util.ui.MoonTimeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private Application app;
    /**
     * Each test gets a fresh server from setUp, and tearDown stops it so the next test can start
     * its own.
     */
    private backend.BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = AlarmSeed.seed();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Walks the tree depth-first and appends texts in child order. The pair check in the first
     * test depends on this order, because names and their times have to come out next to each
     * other.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The time left to the next prayer, as "hh:mm" or, under an hour, as minutes. */
    private static boolean shows(String all, long left) {
        // Example: 75 minutes left gives "01:15", and 42 minutes gives "42". Only a substring of
        // the joined text is looked for.
        return all.contains(left < 60 ? String.format("%02d", left) : String.format("%02d:%02d", left / 60, left % 60));
    }

    /** The texts of the cell that the widget lights (a drawn background, where the others are cleared to a colour). */
    static void lit(View v, List<String> out) {
        // Only a drawable that is not a ColorDrawable counts as lit. Once a lit view is found, its
        // whole subtree is collected and the walk does not go further down that branch.
        if (v.getBackground() != null && !(v.getBackground() instanceof ColorDrawable)) texts(v, out);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) lit(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Matches an alarm only if its saved intent names the provider's class and it repeats every
     * 60000 ms. Alarms with no component are skipped, and an empty schedule gives false.
     */
    private boolean minuteAlarmFor(Class<?> provider) {
        for (ScheduledAlarm a : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (i.getComponent() != null && i.getComponent().getClassName().equals(provider.getName()) && a.getIntervalMs() == 60000) return true;
        }
        return false;
    }

    @Test
    public void eachWidgetShowsTheCitysTimesAndRefreshesEachMinuteUntilRemoved() {
        AlarmSeed.clockAt(1); // a night: the next prayer is the morning's
        // each time beside its prayer's name, in the day's order; the small widget names the next prayer
        Object[][] widgets = {{updatewidget.class, R.layout.widget_klasik, "Fajr,Sunrise,Dhuhr,Asr,Maghr.,Isha"},
                {updatewidget2.class, R.layout.widget_kucuk, "Fajr"},
                {updatepiewidget.class, R.layout.appwidget_piechart, "Imsak,Sunrise,Dhuhr,Asr,Maghrib,Isha"}, {updateMTwidget.class, R.layout.widget_moontime},
                {updateyeniwidget.class, R.layout.updateyeniwidgetlayout2x2}, {updateyeniwidgetmini.class, R.layout.updateyeniwidgetlayout1x1},
                {updateyeniwidgetorta.class, R.layout.widget4, "Fajr,Sunrise,Dhuhr,Asr,Maghrib,Isha"}};
        // The six dates are listed in the same order as the names in each widget's name string, so
        // index i pairs a name with its time.
        PrayerTimes pt = new PrayerTimes(app);
        java.util.Date[] times = {pt.today.lastLocation, pt.today.lastCity, pt.today.lastMethod, pt.today.lastDistance, pt.today.lastPrefs, pt.today.lastAlarm};
        // Integer division truncates the part-minute, for example 90.6 minutes gives 90. This is
        // why the check below also accepts one minute more.
        long left = (pt.getNextPrayer().getNextPrayerDate().getTime() - System.currentTimeMillis()) / 60000;
        for (Object[] w : widgets) {
            // Each row holds the provider class, its layout, and optionally the comma-separated
            // names that widget must show.
            @SuppressWarnings("unchecked") Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) w[0];
            // Enabling is sent before any widget of this class exists, and the provider must
            // schedule its minute alarm in response.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, cls));
            ShadowLooper.idleMainLooper();
            assertTrue(cls.getSimpleName(), minuteAlarmFor(cls));
            // createWidget binds a new id with the given layout. Idling the looper afterwards lets
            // the provider's posted work finish before the views are read.
            int id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(cls, (Integer) w[1]);
            ShadowLooper.idleMainLooper();
            List<String> shown = new ArrayList<>();
            texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id), shown);
            // Joining with "|" keeps the cells apart, and removing spaces makes the names compare
            // without the layout's spacing.
            String all = String.join("|", shown).replace(" ", "");
            if (cls != updateMTwidget.class) { // the moon face is drawn once its style is chosen (WidgetConfigTest)
                assertTrue(cls.getSimpleName() + left + all, shows(all, left) || shows(all, left + 1));
            }
            // With several names the expected text is "|Fajr|hh:mm|Sunrise|hh:mm|…". With one name
            // it is just "|Fajr". Wrapping the widget's text in "|" on both sides makes every
            // match line up with whole cells.
            if (w.length > 2) {
                String[] names = ((String) w[2]).split(",");
                StringBuilder pairs = new StringBuilder();
                for (int i = 0; i < names.length; i++)
                    pairs.append("|").append(names[i]).append(names.length > 1 ? "|" + DateUtils.formatTime(times[i], true) : "");
                assertTrue(cls.getSimpleName() + all, ("|" + all + "|").contains(pairs + "|"));
            }
            // Disabling must cancel the minute alarm, so the next provider in the loop starts with
            // no leftover alarm from this one.
            app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, cls));
            ShadowLooper.idleMainLooper();
            assertFalse(cls.getSimpleName(), minuteAlarmFor(cls));
        }
    }

    @Test
    public void mediumWidgetLightsTheRunningSlotAndNamesTheNextPrayerAtBothSizes() {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Two instances of the same provider. Only the second is given new size options, so the
        // first keeps the default size.
        int wide = shadowOf(manager).createWidget(updateyeniwidgetorta.class, R.layout.widget4);
        int large = shadowOf(manager).createWidget(updateyeniwidgetorta.class, R.layout.widget4);
        Bundle size = new Bundle(); // the user makes the second one 4x4 cells
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 320);
        size.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 320);
        manager.updateAppWidgetOptions(large, size);
        // The id and options go in the broadcast itself, so the provider's options callback sees
        // the 320 by 320 size for that id.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, updateyeniwidgetorta.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, large).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size));
        // {minutes from dhuhr, the running slot's row, the next prayer}
        Object[][] moments = {{-60, "Dhuhr", "Asr"}, {120, "Sunrise", "Dhuhr time"}};
        for (Object[] m : moments) {
            AlarmSeed.dhuhrInMinutes((Integer) m[0]);
            // A single update broadcast is sent, and then both ids are checked against the same
            // moment.
            app.sendBroadcast(new Intent(updateyeniwidgetorta.ACTION_UPDATE).setClass(app, updateyeniwidgetorta.class));
            ShadowLooper.idleMainLooper();
            for (int id : new int[] {wide, large}) {
                View shown = shadowOf(manager).getViewFor(id);
                assertEquals(id == large, shown.findViewById(R.id.tkbilgi) != null); // widget8, else widget6
                List<String> row = new ArrayList<>();
                lit(shown, row);
                // lit must find exactly one lit cell, and that cell holds two texts.
                assertEquals(2, row.size()); // one cell: a name and its time
                assertEquals(m[1], row.get(0));
                assertEquals(m[2], ((TextView) shown.findViewById(R.id.tvsiradakivakit)).getText().toString());
            }
        }
    }

    /** Canvases under Robolectric's legacy graphics, noting each text that they are asked to write: along a path or in a line. */
    @org.robolectric.annotation.Implements(android.graphics.Canvas.class)
    public static class DrawnTexts extends org.robolectric.shadows.ShadowLegacyCanvas {
        /**
         * Static lists are shared by every canvas, so the test clears them before each face it
         * checks.
         */
        static final List<String> onPaths = new ArrayList<>(), inLines = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void drawTextOnPath(String text, android.graphics.Path path, float along, float off, android.graphics.Paint paint) {
            // Text drawn along a path is only recorded, not drawn.
            onPaths.add(text);
        }

        @org.robolectric.annotation.Implementation
        protected void drawText(String text, float x, float y, android.graphics.Paint paint) {
            inLines.add(text);
            // Calling super keeps the legacy canvas's own handling of straight-line text.
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    @org.robolectric.annotation.Config(shadows = DrawnTexts.class)
    public void moonWidgetNamesEachTimeAsTheHomesRowDoesInItsConfigurationScreenAndPlaced() {
        AlarmSeed.dhuhrInMinutes(-60); // dhuhr's period runs, and the three prayers after it are on the ring
        HolderActivity home = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        // Two seconds of main-looper time let the home screen's delayed work fill its prayer row
        // before the row is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        // the home's row: each time after its name, upper case as the face writes them
        List<String> row = java.util.Arrays.asList(HomeSeed.shown(home.getWindow().getDecorView()).toUpperCase().split("\\|"));
        String running = ((TextView) home.findViewById(R.id.label_ogle)).getText().toString().toUpperCase();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(updateMTwidget.class, R.layout.widget_moontime);
        WidgetMTConfigActivity screen = Robolectric.buildActivity(WidgetMTConfigActivity.class,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        // The first pass draws the configuration screen's preview. The second saves the choice and
        // checks the widget as placed.
        for (String face : new String[] {"preview", "placed"}) {
            DrawnTexts.onPaths.clear();
            DrawnTexts.inLines.clear();
            if (face.equals("preview")) HomeSeed.drawn(screen.preview1);
            else { // saved, then drawn on its next minute
                screen.findViewById(R.id.buttonHesapla).performClick();
                // The update action is sent as the next minute's tick, and the placed face is
                // drawn in response.
                app.sendBroadcast(new Intent(updateMTwidget.Companion.getUpdateAction()).setClass(app, updateMTwidget.class));
                ShadowLooper.idleMainLooper();
            }
            List<String> ring = DrawnTexts.onPaths; // each name, then its time
            int named = 0;
            // The loop starts at 1 so the previous entry always exists. Only texts shaped like
            // hh:mm that also appear in the home row are checked, and each must follow the same
            // name as in the row.
            for (int i = 1; i < ring.size(); i++)
                if (ring.get(i).matches("\\d\\d:\\d\\d") && row.contains(ring.get(i))) {
                    assertEquals(face + " " + ring, row.get(row.indexOf(ring.get(i)) - 1), ring.get(i - 1));
                    named++;
                }
            assertTrue(face + " " + ring + " " + row, named >= 4);
            assertTrue(face + " centre " + DrawnTexts.inLines, DrawnTexts.inLines.contains(running));
        }
    }

    /** A picture's colour: its most frequent opaque one. */
    private static int colour(Bitmap picture) {
        // Only fully opaque pixels are counted (alpha 255, read with an unsigned shift). If a
        // picture has none, the map is empty and Collections.max throws.
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = 0; x < picture.getWidth(); x++)
            for (int y = 0; y < picture.getHeight(); y++)
                if (picture.getPixel(x, y) >>> 24 == 255) counts.merge(picture.getPixel(x, y), 1, Integer::sum);
        return java.util.Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey();
    }

    /** The share of the drawn square face in the picture's colour, counted from a radius (a share of the face's) outward. */
    private static double share(Bitmap face, Bitmap picture, double fromRadius) {
        // Assumes a square face and uses its width for both sides. A pixel counts only if it
        // exactly equals the picture's colour and its centre is at least fromRadius times half the
        // width from the face's centre. Example: with n = 200 and 0.76, that means pixels 76 px or
        // more from the centre. The count is divided by all n·n pixels.
        int n = face.getWidth(), c = colour(picture), hits = 0;
        int[] px = new int[n * n];
        face.getPixels(px, 0, n, 0, 0, n, n);
        for (int i = 0; i < px.length; i++)
            if (px[i] == c && Math.hypot(i % n + 0.5 - n / 2.0, i / n + 0.5 - n / 2.0) >= fromRadius * n / 2) hits++;
        return hits / (double) px.length;
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the pictures drawn with their transparency
    public void moonWidgetShowsAThinMinuteHandASmallSunAndSmallMarkersOnAReadableFaceInEachStyle() {
        AlarmSeed.clockAt(15);
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int id = shadowOf(manager).createWidget(updateMTwidget.class, R.layout.widget_moontime);
        // The three style row ids are in the same order as preview1 to preview3, so one index
        // picks both.
        int[] styles = {R.id.style1LinearLayout, R.id.style2LinearLayout, R.id.style3LinearLayout};
        for (int style = 0; style < 3; style++) {
            // A new configuration screen is built for each style, always for the same widget id.
            WidgetMTConfigActivity screen = Robolectric.buildActivity(WidgetMTConfigActivity.class,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
            MoonTimeView preview = new MoonTimeView[] {screen.preview1, screen.preview2, screen.preview3}[style];
            screen.findViewById(styles[style]).performClick();
            screen.findViewById(R.id.buttonHesapla).performClick();
            app.sendBroadcast(new Intent(updateMTwidget.Companion.getUpdateAction()).setClass(app, updateMTwidget.class)); // its next minute
            ShadowLooper.idleMainLooper();
            ImageView placed = shadowOf(manager).getViewFor(id).findViewById(R.id.imageView);
            // The same measurements are applied to the drawn preview and to the bitmap in the
            // placed widget.
            for (Bitmap face : new Bitmap[] {HomeSeed.drawn(preview), ((BitmapDrawable) placed.getDrawable()).getBitmap()}) {
                String at = "style " + style + " at " + face.getWidth() + " px: ";
                // Each element's colour is taken from its own bitmap. A share under 0.02 means the
                // element covers less than 2% of the whole face.
                double minute = share(face, preview.minuteBitmap, 0), sun = share(face, preview.sunBitmap, 0), markers = share(face, preview.markerBitmap, 0);
                assertTrue(at + "minute hand " + minute, minute > 0 && minute < 0.02);
                assertTrue(at + "sun " + sun, sun > 0 && sun < 0.02);
                assertTrue(at + "markers " + markers, markers > 0 && markers < 0.02);
                assertTrue(at + "ground", share(face, preview.backgroundBitmap, 0) > 0);
                // the ground is round and stays inside the ring of markers and labels, whatever the hour turns it by
                assertEquals(at + "ground in the ring", 0, share(face, preview.backgroundBitmap, 0.76), 0);
            }
            if (style == 0) { // the city and dates on the face, the time and phase on the ground
                // colour returns only opaque colours, which calculateContrast requires of its
                // background. 4.5 is the usual minimum contrast ratio for normal text.
                double city = ColorUtils.calculateContrast(preview.labelPaint.getColor(), colour(preview.faceBitmap));
                double centre = ColorUtils.calculateContrast(preview.titlePaint.getColor(), colour(preview.backgroundBitmap));
                assertTrue(city + " " + centre, city >= 4.5 && centre >= 4.5);
            }
        }
    }
}
