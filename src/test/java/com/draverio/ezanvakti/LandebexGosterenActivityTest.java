/*
 * Tests the hadith feature. A sync thread fills the treasure database from the stub backend's
 * "content/hadith/list"; the repository picks one hadith per prayer time and weekday; and the
 * screen opened as menu item 27 shows it and marks favourites. Each test stores the current time
 * under "hazinekontroll" before the screen or repository reads the table. Further tests cover the
 * round trip of language ids, an older table without the sonAcilma and fav columns, and
 * unfavouriting from the favourites tab.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;
import app.landebex.AppHelper;
import app.landebex.LandebexRepository;
import app.landebex.LandebexSyncThread;
import app.landebex.PrayerTimes;
import app.landebex.TreasureDbHelper;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Calendar;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LandebexGosterenActivityTest {

    @Test
    public void syncFetchesHadithsAndTheScreenShowsOneForTheCurrentTimeThatCanBeMarkedFavourite() throws Exception {
        HolderActivity home = MenuScreens.home();
        JSONArray hadiths = new JSONArray();
        // 6 prayer times by 7 weekdays gives 42 Turkish rows, one per time and day.
        for (int time = 1; time <= 6; time++)
            for (int day = 1; day <= 7; day++)
                hadiths.put(new JSONObject().put("language", "tr").put("date", "2026-12-01").put("gun", day).put("vakit", time)
                        .put("aciklama", "Hadith " + time + "-" + day).put("kaynak", "Source").put("ravi", "Narrator"));
        // A copy of the first row in English; the count of 42 below shows the sync did not store
        // it for this repository.
        hadiths.put(new JSONObject(hadiths.getJSONObject(0).toString()).put("language", "en").put("aciklama", "Other language"));
        MenuScreens.server.store.put("content/hadith/list", hadiths);
        // run() is called directly, so the sync completes on the test thread before the count is
        // read.
        new LandebexSyncThread(new LandebexRepository(home, 1), "01.01.2012").run();
        home.getSharedPreferences("AYARLAR", 0).edit().putLong("hazinekontroll", System.currentTimeMillis()).commit();
        Cursor rows = new TreasureDbHelper(home).getReadableDatabase().rawQuery("SELECT count(*) FROM landebex", null);
        rows.moveToFirst();
        assertEquals(42, rows.getInt(0));

        // the prayer-time pick (the next prayer's index less one: the time now) becomes the one the menu shows
        int next = new PrayerTimes(home).getNextPrayer().nextPrayerIndex, day = Calendar.getInstance().getTime().getDay() + 1;
        // For example, a next-prayer index of 3 expects "Hadith 2-day"; an index of 1 or below is
        // clamped to time 1.
        String expected = "Hadith " + Math.max(1, next - 1) + "-" + day;
        assertEquals(expected, new LandebexRepository(home, 1).findLandebex(next, day).title);
        LandebexGosterenActivity screen = (LandebexGosterenActivity) MenuScreens.open(home, 27);
        assertEquals(expected, ((TextView) screen.findViewById(R.id.title)).getText().toString());
        // favorite3 marks the shown hadith, which must then be the only row with fav=1.
        screen.findViewById(R.id.favorite3).performClick();
        Cursor fav = new TreasureDbHelper(home).getReadableDatabase().rawQuery("SELECT mesaj FROM landebex WHERE fav=1", null);
        fav.moveToFirst();
        assertEquals(expected, fav.getString(0));
    }

    // The treasure repository's language and its table kept as they are

    @Test
    public void aLanguageIdTurnsBackIntoItsOwnCode() {
        // Each code must come back unchanged after conversion to an id and back.
        for (String code : new String[] {"en", "ug", "it", "ro"})
            assertEquals(code, AppHelper.toLanguageCode(AppHelper.toLanguageId(code)));
    }

    @Test
    public void theLatestPickOnAnOlderTableWithoutItsSortColumnKeepsTheRows() throws Exception {
        HolderActivity home = MenuScreens.home();
        home.getSharedPreferences("AYARLAR", 0).edit().putLong("hazinekontroll", System.currentTimeMillis()).commit();
        // Replaces the table with one lacking the sonAcilma and fav columns, and holding a single
        // row.
        SQLiteDatabase db = new TreasureDbHelper(home).getWritableDatabase(); // a table from before sonAcilma and fav
        db.execSQL("DROP TABLE landebex");
        db.execSQL("CREATE TABLE landebex (id integer primary key autoincrement, tur integer, vakit integer, gosterim integer, haftaGun integer, mesaj text, kaynak text, kaynak2 text)");
        db.execSQL("INSERT INTO landebex (tur, vakit, gosterim, haftaGun, mesaj, kaynak, kaynak2) VALUES (1, 1, 0, 1, 'Hadith', 'Source', 'Narrator')");
        db.close();
        new LandebexRepository(home, 1).findLandebex(-2, 1); // the home feed's pick of the latest shown
        Cursor rows = new TreasureDbHelper(home).getReadableDatabase().rawQuery("SELECT mesaj FROM landebex", null);
        rows.moveToFirst();
        // The pick must not empty the table: its one row is still there.
        assertEquals("Hadith", rows.getString(0));
    }

    @Test
    public void onTheFavouritesTabARowBelowAnUnfavouritedOneTogglesItsOwnHadith() throws Exception {
        HolderActivity home = MenuScreens.home();
        home.getSharedPreferences("AYARLAR", 0).edit().putLong("hazinekontroll", System.currentTimeMillis()).commit();
        SQLiteDatabase db = new TreasureDbHelper(home).getWritableDatabase();
        for (int i = 1; i <= 3; i++) // favourites, the newest first
            db.execSQL("INSERT INTO landebex (tur, vakit, gosterim, haftaGun, mesaj, kaynak, kaynak2, sonAcilma, fav) VALUES (1, 1, 0, 1, 'Hadith " + i + "', 'Source', 'Narrator', " + (4 - i) * 1000 + ", 1)");
        db.close();
        // Threads that exist before the screen opens, so settle can wait on those that opening
        // starts.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        LandebexGosterenActivity screen = (LandebexGosterenActivity) MenuScreens.open(home, 27);
        MenuScreens.settle(before);
        DeviceSeed.tap(screen.findViewById(R.id.favorite)); // the list button
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceSeed.tap(screen.tabLayout.getTabAt(1).view);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the pager's slide
        app.prayer.ui.HomeSeed.drawn(screen.viewPager.getRootView());
        RecyclerView list = screen.viewPager.findViewById(1);
        // Kept before the first row is removed; it stays bound to Hadith 2 when it moves up, so
        // tapping it must toggle Hadith 2, not whatever is now at its old position.
        View second = list.getChildAt(1);
        DeviceSeed.tap(list.getChildAt(0).findViewById(R.id.favorite)); // Hadith 1 leaves the favourites
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its row goes, the next moves up
        app.prayer.ui.HomeSeed.drawn(screen.viewPager.getRootView());
        DeviceSeed.tap(second.findViewById(R.id.favorite)); // then Hadith 2, its row now the first
        Cursor fav = new TreasureDbHelper(home).getReadableDatabase().rawQuery("SELECT mesaj FROM landebex WHERE fav=1", null);
        // Hadith 1 and 2 were unfavourited, so only Hadith 3 remains.
        assertEquals(1, fav.getCount());
        fav.moveToFirst();
        assertEquals("Hadith 3", fav.getString(0));
    }
}
