package app.prayer.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.landebex.PrayerTimes;

import com.draverio.ezanvakti.HolderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    final TimeZone zone = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
    }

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

    @Test
    public void eachHomeLayoutShowsTheCityTimesAndCountsDown() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Istanbul"));
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        // tema 1..5: PrayerTimesFragment2, PrayerTimesFragment, VakitFragment, PrayerTimesFragment3, HomeFragment
        for (int tema = 1; tema <= 5; tema++) {
            HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, tema);
            HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            PrayerTimes times = new PrayerTimes(activity);
            String screen = HomeSeed.shown(activity.getWindow().getDecorView());
            assertTrue(tema + ": " + screen, screen.contains("Istanbul|"));
            if (tema <= 3) // the layouts with a row of the day's times
                for (Date d : new Date[]{times.today.lastLocation, times.today.lastCity, times.today.lastMethod,
                        times.today.lastDistance, times.today.lastPrefs, times.today.lastAlarm})
                    assertTrue(tema + ": " + hm.format(d) + " in " + screen, screen.contains(hm.format(d) + "|"));
            assertTrue(tema + ": countdown in " + screen, showsCountdown(screen, times.getNextPrayer().nextPrayerDate));
            TextView count = countdownText(activity.getWindow().getDecorView());
            if (count != null) { // the countdown ticks: a cleared text is written again on the next second
                count.setText("");
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                assertTrue(tema + ": ticks", showsCountdown(HomeSeed.shown(count), times.getNextPrayer().nextPrayerDate));
            }
        }
        server.stop();
    }
}
