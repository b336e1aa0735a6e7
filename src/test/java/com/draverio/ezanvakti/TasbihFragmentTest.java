/*
 * One test opens the tasbih screen, menu entry 7, and checks that its WebView loaded the page for
 * the prayer before the next one.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import app.landebex.PrayerTimes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TasbihFragmentTest {

    @Test
    public void opensOnTheTabOfTheNextPrayerAndShowsItsPage() throws Exception {
        HolderActivity home = MenuScreens.home();
        TasbihFragment tasbih = (TasbihFragment) MenuScreens.open(home, 7);
        // The 200 ms idle gives the web view time to load its page.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // next prayer (imsak, sunrise, noon, asr, sunset, night) -> the tasbihat after the prayer just prayed
        String page = new String[] {"yatsi", "sabah", "sabah", "ogle", "ikindi", "aksam"}[new PrayerTimes(home).getNextPrayer().nextPrayerIndex - 1];
        assertEquals("file:///android_asset/kitaplar/en_tesbihat" + page + ".html", Shadows.shadowOf(tasbih.webView).getLastLoadedUrl());
    }
}
