package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;
import app.landebex.ContentItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HisnulFragmentTest {

    @Test
    public void categoryThenChapterThenDuaFromTheDatabase() throws Exception {
        HolderActivity home = MenuScreens.home();
        // the downloaded database, in the columns the screen reads (one title column a language)
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(home.getDatabasePath("hisnul_muslim.db3"), null);
        db.execSQL("CREATE TABLE hisnul_categories (_id INTEGER, tr TEXT, en TEXT)");
        db.execSQL("CREATE TABLE hisnul_chapters (_id INTEGER, category_id INTEGER, tr TEXT, en TEXT)");
        db.execSQL("CREATE TABLE hisnul_items (_id INTEGER, chapterid INTEGER, tr TEXT, en TEXT, ar TEXT, trans TEXT, ref TEXT)");
        db.execSQL("INSERT INTO hisnul_categories VALUES (1, 'Sabah', 'Morning'), (2, 'Yolculuk', 'Travel')");
        db.execSQL("INSERT INTO hisnul_chapters VALUES (10, 2, 'Binerken', 'Boarding'), (11, 1, 'Uyaninca', 'Waking up')");
        db.execSQL("INSERT INTO hisnul_items VALUES (100, 10, 'Dua', 'Dua', 'سبحان الذي سخر لنا هذا', 'Glory be to Him', 'Muslim')");
        db.close();
        HisnulFragment duas = (HisnulFragment) MenuScreens.open(home, 32);
        ListView list = duas.listView;
        assertEquals(2, list.getAdapter().getCount());
        list.performItemClick(null, 1, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(10, ((ContentItem) list.getAdapter().getItem(0)).cityId);
        list.performItemClick(null, 0, 0);
        assertEquals(2, duas.navLevel);
        assertEquals("سبحان الذي سخر لنا هذا", ((ContentItem) list.getAdapter().getItem(0)).filePath);
    }
}
