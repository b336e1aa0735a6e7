package app.prayer.ui;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adnansm.timelytextview.TimelyView;
import app.landebex.PrayerTimes;

import com.draverio.ezanvakti.HolderActivity;
import com.draverio.ezanvakti.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeScreensTest {
    /** Remaining time to the next prayer as the screens write it: "01:12:" in text, "0|1|1|2|" in digits. */
    static boolean showsCountdown(String screen, Date next) {
        screen = screen.replace("|:|", "|");
        for (long at : new long[]{System.currentTimeMillis(), System.currentTimeMillis() - 60000}) {
            long s = (next.getTime() - at) / 1000;
            String hh = String.format("%02d", s / 3600), mm = String.format("%02d", s / 60 % 60);
            if (screen.contains(hh + ":" + mm + ":") || screen.contains(hh.charAt(0) + "|" + hh.charAt(1) + "|" + mm.charAt(0) + "|" + mm.charAt(1) + "|"))
                return true;
        }
        return false;
    }

    static TextView countdownText(View v) {
        if (v instanceof TextView && ((TextView) v).getText().toString().matches("\\d\\d:\\d\\d:.*")) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = countdownText(((ViewGroup) v).getChildAt(i));
                if (t != null) return t;
            }
        return null;
    }

    /** The countdown digits on screen, each drawn apart from what lies behind it: more than one colour in its place. */
    static void assertDigitsDrawn(int tema, View root, Bitmap screen) {
        android.graphics.Rect at = new android.graphics.Rect();
        if (root instanceof TimelyView && root.isShown() && root.getGlobalVisibleRect(at)) { // on screen, not on a pager's other page
            java.util.Set<Integer> colours = new java.util.HashSet<>();
            for (int x = at.left; x < at.right; x++)
                for (int y = at.top; y < at.bottom; y++) colours.add(screen.getPixel(x, y));
            assertTrue(tema + ": digit drawn", colours.size() > 1);
        }
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) assertDigitsDrawn(tema, ((ViewGroup) root).getChildAt(i), screen);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp-xxhdpi")
    public void phoneWidthGridAndDialTextsKeepTheirWordsAndPlaces() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema : new int[]{4, 2}) {
            // a user who has seen the swipe hint three times
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("v2wizcount", 3).commit();
            HolderActivity activity = startOn(tema);
            View part = activity.findViewById(tema == 4 ? R.id.scroll2 : R.id.main_pager);
            android.graphics.Rect dial = new android.graphics.Rect(), at = new android.graphics.Rect(), other = new android.graphics.Rect();
            if (tema == 2) { // layout 2's dial page: the dial's drawn circle fits its view, no text lies on it
                ((androidx.viewpager.widget.ViewPager) part).setCurrentItem(0, false);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                com.draverio.ezanvakti.util.PieChart chart = activity.findViewById(R.id.pie_chart_view);
                assertTrue("dial " + chart.size + " in " + chart.getWidth(), chart.size <= chart.getWidth() && chart.getGlobalVisibleRect(dial));
            }
            java.util.List<TextView> shown = new java.util.ArrayList<>();
            texts(part, shown);
            assertTrue(tema + ": " + shown.size(), shown.size() >= (tema == 4 ? 12 : 15));
            for (TextView t : shown) {
                String s = t.getText().toString();
                for (int line = 0; line < t.getLayout().getLineCount() - 1; line++)
                    assertTrue(tema + ": " + s + " split in a word", Character.isWhitespace(s.charAt(t.getLayout().getLineEnd(line) - 1)));
                assertTrue(tema + ": " + s + " on screen", t.getGlobalVisibleRect(at) && at.width() == t.getWidth() && at.height() == t.getHeight());
                assertTrue(tema + ": " + s + " on the dial", !android.graphics.Rect.intersects(at, dial));
                for (TextView u : shown)
                    assertTrue(tema + ": " + s + " over " + u.getText(), u == t || !(u.getGlobalVisibleRect(other) && android.graphics.Rect.intersects(at, other)));
            }
        }
        server.stop();
    }

    @Test
    public void eachHomeLayoutShowsTheCityTimesAndCountsDown() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // tema 1..5: PrayerTimesFragment2, PrayerTimesFragment, VakitFragment, PrayerTimesFragment3, HomeFragment
        for (int tema = 1; tema <= 5; tema++) {
            HolderActivity activity = startOn(tema);
            PrayerTimes times = new PrayerTimes(activity);
            String screen = HomeSeed.shown(activity.getWindow().getDecorView());
            assertTrue(tema + ": " + screen, screen.contains("Istanbul|"));
            if (tema <= 4) // the layouts with a row or grid of the day's times
                for (Date d : new Date[]{times.today.lastLocation, times.today.lastCity, times.today.lastMethod,
                        times.today.lastDistance, times.today.lastPrefs, times.today.lastAlarm})
                    assertTrue(tema + ": " + hm.format(d) + " in " + screen, screen.contains(hm.format(d) + "|"));
            assertTrue(tema + ": countdown in " + screen, showsCountdown(screen, times.getNextPrayer().nextPrayerDate));
            if (tema == 1) // each value over its unit
                assertTrue(screen, screen.matches("(?s).*\\|\\d\\d\\|(hours\\|\\d\\d\\|minutes|minutes\\|\\d\\d\\|seconds)\\|.*"));
            View root = activity.getWindow().getDecorView();
            Bitmap shot = HomeSeed.drawn(root);
            assertDigitsDrawn(tema, root, shot);
            if (tema == 4) // the dark header's date and city name are light, as its digits
                for (int id : new int[]{com.draverio.ezanvakti.R.id.date_text, com.draverio.ezanvakti.R.id.txt_city})
                    assertTrue("light header text", ((TextView) activity.findViewById(id)).getCurrentTextColor() == android.graphics.Color.WHITE);
            TextView count = countdownText(activity.getWindow().getDecorView());
            android.graphics.Rect seen = new android.graphics.Rect();
            if (tema == 5) // the header holds its countdown (the digits' font padding is trimmed)
                assertTrue("countdown on screen", count.getGlobalVisibleRect(seen) && seen.height() > count.getHeight() * 3 / 4);
            if (count != null) { // the countdown ticks: a cleared text is written again on the next second
                count.setText("");
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                assertTrue(tema + ": ticks", showsCountdown(HomeSeed.shown(count), times.getNextPrayer().nextPrayerDate));
            }
        }
        server.stop();
    }

    @Test
    public void afterASwipeToTheSecondCityThePageBeforeItShowsItsOwnCity() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema : new int[]{2, 3, 4}) { // PrayerTimesFragment, VakitFragment, PrayerTimesFragment3
            HomeSeed.city(2, "Ankara", "Turkey", "TR", 39.9334f, 32.8597f, tema);
            // Ankara's own method, Muslim World League; Istanbul keeps Turkey's Diyanet
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("SEHIRLER", 0).edit()
                    .putBoolean("sehir2isauto", false).putInt("sehir2methoddisplayid", 3).commit();
            HolderActivity activity = startOn(tema);
            androidx.fragment.app.Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
            androidx.viewpager.widget.ViewPager cities = tema == 2 ? ((PrayerTimesFragment) home).secondPager
                    : tema == 3 ? ((VakitFragment) home).secondaryPager : ((PrayerTimesFragment3) home).viewPager;
            int name = tema == 2 ? R.id.ADRES : tema == 3 ? R.id.city_name_text : R.id.txt_city;
            int method = tema == 2 ? R.id.ADRES2 : tema == 3 ? R.id.city_region_text : R.id.txt_district;
            cities.setCurrentItem(2);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            for (int page = 1; page <= 2; page++)
                assertTrue(tema + ": page " + page, ((TextView) cities.findViewById(page).findViewById(name)).getText().toString()
                        .equals(page == 1 ? "Istanbul" : "Ankara"));
            for (int page = 1; page <= 2; page++)
                assertTrue(tema + ": page " + page + "'s method", ((TextView) cities.findViewById(page).findViewById(method)).getText().toString()
                        .equals(page == 1 ? "Diyanet (Turkey)" : "Muslim World League"));
        }
        server.stop();
    }

    @Test
    public void aSwipeToTheLocationPageOfAUserNeverAskedAsksForTheLocation() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema = 3; tema <= 5; tema++) { // VakitFragment, PrayerTimesFragment3, HomeFragment
            // a new user, who chose the city by its name and was never asked for the location
            org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().clear().commit();
            HolderActivity activity = startOn(tema);
            androidx.fragment.app.Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
            androidx.viewpager.widget.ViewPager cities = tema == 3 ? ((VakitFragment) home).secondaryPager
                    : tema == 4 ? ((PrayerTimesFragment3) home).viewPager : ((HomeFragment) home).drawerHelper.viewPager;
            cities.setCurrentItem(0);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            org.robolectric.shadows.ShadowActivity shown = org.robolectric.Shadows.shadowOf(activity);
            for (android.content.Intent next; (next = shown.getNextStartedActivity()) != null; )
                assertTrue(tema + ": settings page opened", !android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction()));
            assertTrue(tema + ": asked", shown.getLastRequestedPermission() != null && java.util.Arrays.asList(
                    shown.getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        }
        server.stop();
    }

    @Test
    public void theMenuBarShowsWholeInThePeekAndLayout3sHeaderAndNextSlotRead() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema = 3; tema <= 5; tema++) { // VakitFragment, PrayerTimesFragment3, HomeFragment
            HolderActivity activity = startOn(tema);
            View root = activity.getWindow().getDecorView();
            View bar = activity.findViewById(tema == 3 ? R.id.bottomSheetContainer : R.id.bottom_sheet)
                    .findViewById(tema == 3 ? R.id.right_layout : tema == 4 ? R.id.bottomlayout : R.id.bartable);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(tema + ": menu bar whole at the peek", bar.getGlobalVisibleRect(seen) && seen.height() == bar.getHeight()
                    && seen.bottom <= root.getHeight());
            if (tema == 3) {
                TextView region = activity.findViewById(R.id.city_region_text);
                assertTrue("region whole", region.getHeight() >= region.getLayout().getHeight());
                Bitmap shot = HomeSeed.drawn(root);
                activity.findViewById(R.id.times_panel).getGlobalVisibleRect(seen);
                assertTrue("next slot reads", androidx.core.graphics.ColorUtils.calculateContrast(
                        activity.getColor(R.color.next_prayer_highlight), shot.getPixel(seen.left, seen.top)) >= 4.5);
            }
        }
        server.stop();
    }

    /** Where the texts drawn on it land: each text's bounds under the canvas's matrix at the time it is drawn. */
    static final class TextBounds extends android.graphics.Canvas {
        final java.util.List<android.graphics.RectF> at = new java.util.ArrayList<>();

        TextBounds(Bitmap b) {
            super(b);
        }

        @Override
        public void drawText(String text, float x, float y, android.graphics.Paint paint) {
            android.graphics.Rect r = new android.graphics.Rect();
            paint.getTextBounds(text, 0, text.length(), r);
            android.graphics.RectF box = new android.graphics.RectF(r);
            box.offset(x, y);
            getMatrix().mapRect(box);
            if (!text.isEmpty()) at.add(box);
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void layout3sDialPageShowsItsSecondsBesideAReadableCountdownAndEachLabelClearOfTheSunAndMoon() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (String width : new String[]{"w320dp", "w411dp"}) {
            org.robolectric.RuntimeEnvironment.setQualifiers(width + "-h891dp-xxhdpi");
            HolderActivity activity = startOn(3);
            // the summary pager opens on its clock; the dial is the page a swipe to the left shows
            ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.summary_pager)).setCurrentItem(0, false);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            View page = activity.findViewById(R.id.summary_pager).findViewById(0);
            TextView count = page.findViewById(R.id.dateText), seconds = page.findViewById(R.id.info_text);
            android.graphics.Rect c = new android.graphics.Rect(), s = new android.graphics.Rect();
            assertTrue(width + ": seconds beside the countdown", count.getGlobalVisibleRect(c) && seconds.getGlobalVisibleRect(s)
                    && Math.abs(s.left - c.right) <= 2 && s.top < c.bottom && s.bottom > c.top);
            assertTrue(width + ": countdown reads", HomeSeed.contrastOnItsGround(count, HomeSeed.drawn(activity.getWindow().getDecorView())) >= 4.5);
            // each text that the dial draws (hours and slice names) against the pixels that the sun and the moon cover
            View chart = page.findViewById(R.id.pieChart);
            TextBounds labels = new TextBounds(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
            chart.draw(labels);
            int[] dial = new int[2], at = new int[2];
            chart.getLocationInWindow(dial);
            for (int id : new int[]{R.id.imgSun, R.id.imgMoon}) {
                View body = page.findViewById(id);
                Bitmap drawn = HomeSeed.drawn(body);
                body.getLocationInWindow(at);
                int covered = 0;
                for (int x = 0; x < drawn.getWidth(); x++)
                    for (int y = 0; y < drawn.getHeight(); y++)
                        if (android.graphics.Color.alpha(drawn.getPixel(x, y)) > 0) {
                            covered++;
                            for (android.graphics.RectF label : labels.at)
                                assertTrue(width + ": a dial label under " + activity.getResources().getResourceEntryName(id),
                                        !label.contains(at[0] + x - dial[0], at[1] + y - dial[1]));
                        }
                assertTrue(width + ": " + labels.at.size() + " labels, " + covered + " pixels shown", labels.at.size() >= 10 && covered > 0);
            }
        }
        server.stop();
    }

    /**
     * The app started with Istanbul on the given home layout, three seconds on: the assistant's two choices, shown
     * over the home at the start, have folded away at 2.5 s (their scale animation, which a shot drawn here does not
     * run, is taken as ended: they are hidden).
     */
    static HolderActivity startOn(int tema) {
        HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, tema);
        com.draverio.ezanvakti.AlarmSeed.dhuhrInMinutes(120); // at any hour, a moment outside the kerahat windows (their warning's own colour)
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        org.junit.Assert.assertFalse("the choices fold", activity.leftFab.isClickable() || activity.rightFab.isClickable());
        for (View choice : new View[]{activity.leftFab, activity.rightFab}) {
            choice.clearAnimation();
            choice.setVisibility(View.INVISIBLE);
        }
        return activity;
    }

    /** The texts under v that are not empty and show on screen (not on a pager's other page). */
    static void texts(View v, java.util.List<TextView> out) {
        android.graphics.Rect r = new android.graphics.Rect();
        if (v instanceof TextView && v.isShown() && ((TextView) v).length() > 0 && v.getGlobalVisibleRect(r)
                && r.intersect(0, 0, v.getRootView().getWidth(), v.getRootView().getHeight())) out.add((TextView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp-xxhdpi")
    public void darkLayoutsTextsAreLightOnTheirGroundAndTheNameCardReads() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema : new int[]{4, 1, 2}) {
            HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, tema);
            // at any hour, a moment outside the kerahat windows, in which the code paints its warning in a colour of its own
            com.draverio.ezanvakti.AlarmSeed.dhuhrInMinutes(120);
            HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            if (tema == 4) // the status line as the timer writes "To read today"
                PrayerTimesFragment3.setNormalStatus((PrayerTimesFragment3) activity.getSupportFragmentManager().getFragments().get(0));
            View root = activity.getWindow().getDecorView();
            Bitmap shot = HomeSeed.drawn(root); // before the texts are found: a pager's scroll moves on as it draws
            java.util.List<TextView> named = new java.util.ArrayList<>();
            // layout 4: the kerahat line, the status line, the weather's day labels; layout 1: the city pager, the date and
            // kerahat lines, the countdown's values, units and small line, the weather; layout 2: the city pager, the pages
            // under it (kerahat and date lines, the dial's labels as the first start's swipe hint shows them), the weather
            for (int id : tema == 4 ? new int[]{R.id.imsak_text, R.id.content_text, R.id.card_container}
                    : tema == 1 ? new int[]{R.id.city_pager, R.id.topShadow, R.id.midMarker, R.id.countdown_box1, R.id.countdown_box2, R.id.dateText, R.id.indicatorPager}
                    : new int[]{R.id.city_pager_2, R.id.main_pager, R.id.times_container})
                texts(activity.findViewById(id), named);
            java.util.List<TextView> all = new java.util.ArrayList<>();
            texts(root, all);
            for (TextView t : all) // the feed's name-of-God card
                if (t.getParent() instanceof View && ((View) t.getParent()).getParent() instanceof androidx.recyclerview.widget.RecyclerView
                        && ((androidx.recyclerview.widget.RecyclerView) ((View) t.getParent()).getParent()).getChildViewHolder((View) t.getParent()) instanceof app.home.SimpleHolder)
                    named.add(t);
            assertTrue(tema + ": " + named.size(), named.size() >= (tema == 4 ? 6 : tema == 1 ? 15 : 13));
            for (TextView t : named)
                assertTrue(tema + ": " + t.getText() + " reads", HomeSeed.contrastOnItsGround(t, shot) >= 4.5
                        && androidx.core.graphics.ColorUtils.calculateLuminance(t.getCurrentTextColor()) > 0.5);
        }
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h891dp-xxhdpi")
    public void theFeedsMoonDateAndSettingsButtonReadOnTheirGround() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int tema : new int[]{1, 4}) { // the dark layouts with a feed
            HolderActivity activity = startOn(tema);
            androidx.recyclerview.widget.RecyclerView feed = activity.findViewById(tema == 1 ? R.id.feed_recycler : R.id.cardList);
            int read = 0;
            for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                ShadowLooper.idleMainLooper();
                View row = feed.findViewHolderForAdapterPosition(i).itemView;
                // the moon card's date ("08 Rajab 1448") and the "Feed settings" button that the feed ends with
                TextView text = row.findViewById(R.id.moonView) != null ? (TextView) row.findViewById(R.id.textView3)
                        : row instanceof ViewGroup && ((ViewGroup) row).getChildAt(0) instanceof android.widget.Button ? (TextView) ((ViewGroup) row).getChildAt(0) : null;
                if (text == null) continue;
                row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
                ShadowLooper.idleMainLooper();
                assertTrue(text.getText() + " reads on screen", HomeSeed.contrastOnItsGround(text, HomeSeed.drawn(activity.getWindow().getDecorView())) >= 4.5);
                read++;
            }
            assertTrue(tema + ": moon date and button: " + read, read == 2);
        }
        server.stop();
    }

    /** How far the pixels in box stand out from ground at most: the contrast of what is drawn there at full cover. */
    static double inkContrast(Bitmap shot, android.graphics.Rect box, int ground) {
        double most = 1;
        for (int x = Math.max(box.left, 0); x < Math.min(box.right, shot.getWidth()); x++)
            for (int y = Math.max(box.top, 0); y < Math.min(box.bottom, shot.getHeight()); y++)
                most = Math.max(most, androidx.core.graphics.ColorUtils.calculateContrast(shot.getPixel(x, y), ground));
        return most;
    }

    /** A finger on the screen moves up from y to y - by, one pixel at a time, and lifts. */
    static void dragUp(View root, int y, int by) {
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, root.getWidth() / 2f, y, 0));
        for (int i = 1; i <= by; i++)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, root.getWidth() / 2f, y - i, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * by + 500, android.view.MotionEvent.ACTION_UP, root.getWidth() / 2f, y - by, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void layout5sDialAndLayout4sCollapsedCountdownRead() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        HolderActivity activity = startOn(5);
        // layout 5's dial: its icon, the slot's name under it and the two times over the arc's ends, each measured in
        // the middle of where it is drawn (the arc and its marker lie apart) against the dial's empty corner
        com.draverio.ezanvakti.ui.view.GaugeView dial = activity.findViewById(R.id.vakittanKalanGostergeLayout);
        Bitmap shot = HomeSeed.drawn(activity.getWindow().getDecorView());
        int[] at = new int[2];
        dial.getLocationInWindow(at);
        android.graphics.Rect name = new android.graphics.Rect(dial.textBounds), before = new android.graphics.Rect(), after = new android.graphics.Rect();
        name.offset((int) (dial.viewWidth / 2f - dial.textBounds.exactCenterX()), (int) dial.iconRect.bottom + dial.textBounds.height());
        int baseline = (int) (dial.viewHeight - dial.bilgitextBoundsSonraki.height() - dial.viewHeight / 10f);
        dial.labelPaint.getTextBounds(dial.metinOncekiVakit, 0, dial.metinOncekiVakit.length(), before);
        before.offset(dial.viewWidth / 4, baseline);
        after.set(dial.bilgitextBoundsSonraki);
        after.offset(dial.viewWidth - dial.bilgitextBoundsSonraki.width() - dial.viewWidth / 4, baseline);
        android.graphics.Rect icon = new android.graphics.Rect();
        dial.iconRect.round(icon);
        for (android.graphics.Rect r : new android.graphics.Rect[]{icon, name, before, after}) {
            r.offset(at[0], at[1]);
            r.inset(r.width() / 4, r.height() / 4);
            assertTrue("dial " + r + " reads", inkContrast(shot, r, shot.getPixel(at[0] + 1, at[1] + 1)) >= 4.5);
        }
        // layout 4 with the feed dragged up by a finger until the header collapses: the countdown and its seconds take
        // the cards' place in the pinned bar
        activity = startOn(4);
        View root = activity.getWindow().getDecorView();
        for (int drag = 0; drag < 2; drag++) dragUp(root, root.getHeight() * 6 / 10, root.getHeight() / 2);
        shot = HomeSeed.drawn(root);
        for (int id : new int[]{R.id.emek, R.id.Omekti}) {
            TextView t = activity.findViewById(id);
            android.graphics.Rect seen = new android.graphics.Rect();
            assertTrue(t.getText() + " shown", t.getGlobalVisibleRect(seen) && t.length() > 0);
            assertTrue(t.getText() + " reads", HomeSeed.contrastOnItsGround(t, shot) >= 4.5
                    && inkContrast(shot, seen, shot.getPixel(seen.left, seen.top)) >= 4.5);
        }
        server.stop();
    }

    @Test
    public void layout5sKerahatBadgeComesBackForTheNextWindow() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, 5);
        com.draverio.ezanvakti.AlarmSeed.dhuhrInMinutes(-30); // the afternoon: no kerahat window ahead before the afternoon prayer
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        TextView badge = first(activity.getWindow().getDecorView(), com.draverio.ezanvakti.ui.KerahatWidget.class).textView;
        assertTrue(badge.getVisibility() == View.GONE);
        com.draverio.ezanvakti.AlarmSeed.dhuhrInMinutes(120); // time moves on to a morning, 75 minutes before the noon window
        ((com.draverio.ezanvakti.EzanVaktiApplication) activity.getApplication()).setPrayerTimes(new PrayerTimes(activity));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(badge.getText().toString(), badge.isShown() && badge.getText().toString().startsWith("Kerahat starts in"));
        server.stop();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    public void theLayoutPickersTabsShowTheirWholeLabels() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        com.draverio.ezanvakti.TemaDegisimActivity picker = picker(startOn(3)).get();
        for (int i = 0; i < picker.tabLayout.getTabCount(); i++) {
            picker.tabLayout.getTabAt(i).select(); // the strip scrolls the chosen tab into view
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            java.util.List<TextView> label = new java.util.ArrayList<>();
            texts(picker.tabLayout.getTabAt(i).view, label);
            android.graphics.Rect seen = new android.graphics.Rect();
            android.text.Layout line = label.get(0).getLayout();
            assertTrue(label.get(0).getText() + " whole", label.get(0).getText().toString().equals("Theme " + (i + 1))
                    && line.getLineCount() == 1 && line.getEllipsisCount(0) == 0 && line.getLineWidth(0) <= label.get(0).getWidth()
                    && label.get(0).getGlobalVisibleRect(seen) && seen.width() == label.get(0).getWidth());
        }
        server.stop();
    }

    /** The layout picker as the home's menu opens it ("Change theme"), a second on. */
    static org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.TemaDegisimActivity> picker(HolderActivity home) {
        home.applyState(new app.landebex.PrayerScreen(home).findItem(11), null);
        android.content.Intent next = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.TemaDegisimActivity> picker =
                Robolectric.buildActivity(com.draverio.ezanvakti.TemaDegisimActivity.class, next).setup().visible();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return picker;
    }

    /** The first view of the class under v, or null. */
    static <T extends View> T first(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), c);
                if (t != null) return t;
            }
        return null;
    }

    /** Layout 6's dial numbers (when under v) and its row of slot names and times, each against what shot shows behind it. */
    static void assertLayout6Reads(String where, View v, Bitmap shot) {
        com.draverio.ezanvakti.ui.view.FancyClockView dial = first(v, com.draverio.ezanvakti.ui.view.FancyClockView.class);
        if (dial != null) { // 12, 3, 6 and 9, each measured in the middle of where it is drawn against the ground beside it
            TextBounds numbers = new TextBounds(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888));
            dial.draw(numbers);
            int[] at = new int[2];
            dial.getLocationInWindow(at);
            assertTrue(where + ": " + numbers.at.size() + " dial numbers", numbers.at.size() == 4);
            for (android.graphics.RectF n : numbers.at) {
                android.graphics.Rect r = new android.graphics.Rect();
                n.round(r);
                r.offset(at[0], at[1]);
                int ground = shot.getPixel(r.left - 2, r.top - 2);
                r.inset(r.width() / 4, r.height() / 4);
                assertTrue(where + ": dial number at " + r + " reads", inkContrast(shot, r, ground) >= 4.5);
            }
        }
        java.util.List<TextView> slots = new java.util.ArrayList<>();
        texts(first(v, com.draverio.ezanvakti.ui.VakitListesiWidget.class), slots);
        assertTrue(where + ": " + slots.size() + " slot texts", slots.size() >= 6);
        for (TextView t : slots)
            assertTrue(where + ": " + t.getText() + " reads", HomeSeed.contrastOnItsGround(t, shot) >= 4.5);
    }

    @Test
    public void layout6sDialAndSlotsReadOnItsGroundInThePickerAndInMosqueMode() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        org.robolectric.shadows.ShadowUIModeManager device = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.UiModeManager.class));
        for (String width : new String[]{"w320dp", "w411dp"}) {
            org.robolectric.RuntimeEnvironment.setQualifiers(width + "-h891dp-xxhdpi");
            device.setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_NORMAL);
            HolderActivity home = startOn(6);
            View root = home.getWindow().getDecorView();
            assertLayout6Reads(width + " home", root, HomeSeed.drawn(root));
            com.draverio.ezanvakti.TemaDegisimActivity picker = picker(home).get(); // it opens on the layout in use
            root = picker.getWindow().getDecorView();
            assertLayout6Reads(width + " picker", ((androidx.recyclerview.widget.RecyclerView) picker.viewPager.getChildAt(0))
                    .getLayoutManager().findViewByPosition(5), HomeSeed.drawn(root));
            // mosque mode, which the menu lists on a television: the times row on its own ground
            device.setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
            home = startOn(6);
            home.applyState(new app.landebex.PrayerScreen(home).findItem(56), null);
            root = Robolectric.buildActivity(com.draverio.ezanvakti.MasjeedModeActivity.class, org.robolectric.Shadows.shadowOf(home)
                    .getNextStartedActivity()).setup().visible().get().getWindow().getDecorView();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertLayout6Reads(width + " mosque mode", root, HomeSeed.drawn(root));
        }
        server.stop();
    }

    /** Each text against what shot shows behind it: 4.5:1, or 3:1 for large text (24 dp and more). */
    static void assertRead(String where, java.util.List<TextView> shown, Bitmap shot) {
        for (TextView t : shown)
            assertTrue(where + ": " + t.getText() + " reads", HomeSeed.contrastOnItsGround(t, shot)
                    >= (t.getTextSize() >= 24 * t.getResources().getDisplayMetrics().density ? 3 : 4.5));
    }

    @Test
    public void mosqueModesHeaderClockDateAndInfoReadOnItsGroundAndTheHomeKeepsItsColoursWithDarkOnAndOff() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        org.robolectric.shadows.ShadowUIModeManager device = org.robolectric.Shadows.shadowOf(
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.UiModeManager.class));
        try { // the app's Dark setting off and on (night mode for every screen)
            for (int dark : new int[]{2, 1}) {
                org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("darkmode", dark).commit();
                org.robolectric.RuntimeEnvironment.setQualifiers("w320dp-h640dp-xxhdpi");
                device.setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_NORMAL);
                HolderActivity home = null;
                // the home's header and times in their day colours: layout 5's header (mosque mode's header class) and the
                // default layout 3's header, countdown, dates and times
                for (int tema : new int[]{5, 3}) {
                    home = startOn(tema);
                    java.util.List<TextView> shown = new java.util.ArrayList<>();
                    for (int id : tema == 5 ? new int[]{R.id.my_toolbar} : new int[]{R.id.city_list_pager, R.id.summary_pager, R.id.times_panel})
                        texts(home.findViewById(id), shown);
                    assertTrue(dark + "/" + tema + ": " + shown.size(), shown.size() >= (tema == 5 ? 5 : 12));
                    assertRead(dark + "/" + tema, shown, HomeSeed.drawn(home.getWindow().getDecorView()));
                }
                // mosque mode, which the menu lists on a television, at 960x540 dp
                device.setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
                home.applyState(new app.landebex.PrayerScreen(home).findItem(56), null);
                org.robolectric.RuntimeEnvironment.setQualifiers("w960dp-h540dp-xhdpi");
                com.draverio.ezanvakti.MasjeedModeActivity mosque = Robolectric.buildActivity(com.draverio.ezanvakti.MasjeedModeActivity.class,
                        org.robolectric.Shadows.shadowOf(home).getNextStartedActivity()).setup().visible().get();
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                View root = mosque.getWindow().getDecorView();
                java.util.List<TextView> shown = new java.util.ArrayList<>();
                texts(root, shown);
                String screen = HomeSeed.shown(root); // the header's city and clock, the date strip's day
                assertTrue(screen, screen.contains("Istanbul|") && screen.matches("(?s).*\\|\\d{1,2} \\S+ \\d{4}\\|.*") && shown.contains(mosque.toolbarHelper.textClock));
                shown.add(mosque.infoText); // the day's entry, empty on a day without one: its colour on its ground
                assertRead(dark + ": mosque mode", shown, HomeSeed.drawn(root));
            }
        } finally { // off again, as the next test's start leaves it: its start recreates no screen of this test
            androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO);
        }
        server.stop();
    }

    @Test
    public void fromEachPageOfThePickerATapOnEachTabShowsThatPageAndChooseOpensThatLayout() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        for (int from = 0; from < 6; from++) {
            org.robolectric.android.controller.ActivityController<com.draverio.ezanvakti.TemaDegisimActivity> opened = picker(startOn(from + 1));
            com.draverio.ezanvakti.TemaDegisimActivity picker = opened.get();
            View root = picker.getWindow().getDecorView();
            androidx.recyclerview.widget.RecyclerView pages = (androidx.recyclerview.widget.RecyclerView) picker.viewPager.getChildAt(0);
            int choice = 5 - from;
            // a finger on each other tab, the farthest first (the pager jumps to a far page's third neighbour, makes the
            // pages that were not there yet and scrolls on through them), each time back on the page it opened on; then on
            // the layout chosen
            java.util.List<Integer> taps = new java.util.ArrayList<>();
            for (int far = 5; far > 0; far--)
                for (int tab : new int[]{from - far, from + far})
                    if (tab >= 0 && tab < 6) java.util.Collections.addAll(taps, tab, from);
            taps.add(choice);
            for (int tab : taps) {
                View label = picker.tabLayout.getTabAt(tab).view;
                android.graphics.Rect seen = new android.graphics.Rect(0, 0, label.getWidth(), label.getHeight());
                label.requestRectangleOnScreen(seen, true); // the strip scrolled by hand until the tab shows
                ShadowLooper.idleMainLooper();
                label.getGlobalVisibleRect(seen);
                com.draverio.ezanvakti.DeviceSeed.tap(root, new android.graphics.Point(seen.centerX(), seen.centerY()));
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                View page = pages.getLayoutManager().findViewByPosition(tab);
                assertTrue(from + " -> " + tab + ": " + picker.viewPager.getCurrentItem(), picker.viewPager.getCurrentItem() == tab
                        && page != null && page.getLeft() == 0 && page.getWidth() == pages.getWidth());
            }
            // CHOOSE keeps the layout shown and, as the picker closes, starts the home again, which shows the kept layout
            // (HolderActivityTest.themePickerSavesTheThemeAndHomeShowsItsLayout)
            android.graphics.Rect at = new android.graphics.Rect();
            picker.findViewById(R.id.imageButtonGonder).getGlobalVisibleRect(at);
            com.draverio.ezanvakti.DeviceSeed.tap(root, new android.graphics.Point(at.centerX(), at.centerY()));
            opened.pause();
            android.content.Intent next = org.robolectric.Shadows.shadowOf(picker).getNextStartedActivity();
            assertTrue(choice + " chosen", picker.isFinishing() && picker.preferences.getInt("tema", 0) == choice + 1
                    && next.getComponent().getClassName().equals(HolderActivity.class.getName()));
        }
        server.stop();
    }
}
