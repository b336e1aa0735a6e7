/*
 * Binds the provider's next_pray slice against a local backend seeded for Istanbul. It checks that
 * the slice texts carry the city, the next prayer's HH:mm time, the prayer's name and the time
 * left. The expected name and time left come from the provider's own methods and a fresh
 * PrayerTimes, so the test checks that these values reach the slice, not their wording.
 */
package com.draverio.ezanvakti.slices;

import static org.junit.Assert.*;

import android.app.Application;
import android.net.Uri;
import androidx.slice.Slice;
import androidx.slice.SliceItem;
import app.landebex.NextPrayer;
import app.landebex.PrayerTimes;
import com.draverio.ezanvakti.AlarmSeed;
import java.text.SimpleDateFormat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EzanSliceProviderTest {

    /**
     * Recurses into nested slices and collects only items of format "text", each followed by '|',
     * so the test can use contains over the whole slice.
     */
    private static void texts(Slice slice, StringBuilder out) {
        for (SliceItem item : slice.getItemArray()) {
            if ("text".equals(item.getFormat())) out.append(item.getText()).append('|');
            if (item.getSlice() != null) texts(item.getSlice(), out);
        }
    }

    @Test
    public void nextPraySliceGivesThePrayerTheCityAndTheTimeLeft() throws Exception {
        backend.BackendServer server = AlarmSeed.seed();
        Application app = RuntimeEnvironment.getApplication();
        EzanSliceProvider provider = Robolectric.setupContentProvider(EzanSliceProvider.class, EzanSliceProvider.authority);
        Uri uri = Uri.parse("content://" + EzanSliceProvider.authority + "/next_pray");
        StringBuilder shown = new StringBuilder();
        texts(provider.onBindSlice(uri), shown);
        NextPrayer next = new PrayerTimes(app).getNextPrayer();
        String all = shown.toString();
        assertTrue(all, all.contains("Istanbul"));
        assertTrue(all, all.contains(new SimpleDateFormat("HH:mm").format(next.nextPrayerDate)));
        assertTrue(all, all.contains(provider.getMethodName(app, next.nextPrayerIndex)));
        assertTrue(all, all.contains(provider.formatRemainingTime(app, next)));
        server.stop();
    }
}
