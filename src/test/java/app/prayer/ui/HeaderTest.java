/*
 * Starts the home with Istanbul in slot 1 and Ankara in slot 2, then swipes the city pager one
 * page on. It checks that slot 2 becomes active with Ankara in the header and that the new city's
 * weather row is shown. It also checks that a long press on a city page opens the city list.
 */
package app.prayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HeaderTest {

    @Test
    public void cityPagerSwitchesTheCityWithItsWeatherAndLongPressOpensTheCityList() throws Exception {
        backend.BackendServer server = HomeSeed.start();
        HomeSeed.city(2, "Ankara", "Turkey", "TR", 39.9334f, 32.8597f, 3);
        HomeSeed.city(1, "Istanbul", "Turkey", "TR", 41.0082f, 28.9784f, 3);
        HolderActivity activity = Robolectric.buildActivity(HolderActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        VakitFragment home = (VakitFragment) activity.currentFragment;
        // the first city's weather request ends first: the app refuses a second one within 900 ms of it
        long first = System.currentTimeMillis() + 20000;
        while (home.locationData == null && System.currentTimeMillis() < first) Thread.yield();
        // Cleared so the second wait below sees the new city's result, not the first one.
        home.locationData = null;
        // The stored time of the last request is removed, so the swipe's request is not refused.
        activity.getSharedPreferences("CACHE", 0).edit().remove("wlastreq").commit();
        home.secondaryPager.setCurrentItem(home.secondaryPager.getCurrentItem() + 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, activity.getSharedPreferences("AYARLAR", 0).getInt("aktifsehir", -1));
        assertTrue(HomeSeed.shown(activity.getWindow().getDecorView()).startsWith("Ankara|"));
        // the weather row of the new city, from the weather stand-in: the coming days as "day\nhigh/low"
        long end = System.currentTimeMillis() + 20000;
        while (home.locationData == null && System.currentTimeMillis() < end) Thread.yield();
        ShadowLooper.idleMainLooper();
        String weather = HomeSeed.shown(home.vakitLayout);
        // Three to five entries, each a label, a line break, high/low and a pipe: "Mon", a line
        // break, "21/12", "|", repeated three times matches, while two entries fail.
        assertTrue(weather, weather.matches("([^|\n]+\n-?\\d+/-?\\d+\\|){3,5}"));
        home.secondaryPager.getChildAt(0).performLongClick(); // a city page
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(activity.currentFragment instanceof CityListFragment);
        server.stop();
    }
}
