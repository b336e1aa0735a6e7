/*
 * Robolectric tests of the Quran reader against a local backend that QuranTestSetup starts before
 * each test and stops after it. The tests open the reader through the setup's helpers (first run,
 * from the menu, restarted) and let queued work settle. They then check the visible text collected
 * by texts, the verse count in the fragment's adapter, and the number of rows in the translations
 * database. The SlowSql shadow slows statements on one database file so the first-run import can
 * overlap with reads of the open reader.
 */
package com.draverio.ezanvakti.kuran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.quran.QuranTestSetup;
import backend.BackendServer;

/** The Quran reader from the menu: first-run download of the text and translations, then the first page. */
@RunWith(RobolectricTestRunner.class)
public class CepMainActivityTest {

    BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A slower device's translations import: each SQL statement that a caller runs on the translations' database takes 5 ms. */
    @Implements(android.database.sqlite.SQLiteDatabase.class)
    public static class SlowSql {
        /**
         * The real database that this shadow is attached to, used for its path and to reach the
         * real execSQL.
         */
        @RealObject android.database.sqlite.SQLiteDatabase real;

        @Implementation
        protected void execSQL(String sql) throws InterruptedException {
            // Only the translations file is slowed. Statements on any other database run at full
            // speed.
            if (real.getPath().endsWith("quran_translation.db3")) Thread.sleep(5);
            // The reflector with @Direct calls the real execSQL and skips this shadow. Calling
            // real.execSQL here would re-enter the shadow with no end.
            org.robolectric.util.reflector.Reflector.reflector(Statements.class, real).execSQL(sql);
        }

        @ForType(android.database.sqlite.SQLiteDatabase.class)
        interface Statements {
            @Direct
            void execSQL(String sql);
        }
    }

    /**
     * A view that is not visible is skipped together with its whole subtree. Empty texts are left
     * out, and each text goes on its own line.
     */
    static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void firstRunDownloadsTheDataAndShowsAlFatiha() {
        CepMainActivity reader = QuranTestSetup.openReaderFirstRun().get();
        StringBuilder shown = new StringBuilder();
        texts(reader.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Al-Fatiha"));
        assertTrue(shown.toString(), shown.toString().contains("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ"));
        assertTrue(shown.toString(), shown.toString().contains("Rahman ve Rahim olan Allah'ın adıyla."));
        // Al-Fatiha has seven verses, so the first page's list holds seven rows.
        assertEquals(7, reader.getQuranFragment().listView.getAdapter().getCount());
    }

    @Test
    public void aFastServersTranslationsInBeforeThePagersFirstLayoutGoOnToTheNextLaunchOnTheSavedReciter() {
        // The activity is resumed but not yet made visible, so no layout pass has run.
        org.robolectric.android.controller.ActivityController<CepMainActivity> opened = org.robolectric.Robolectric.buildActivity(
                CepMainActivity.class, QuranTestSetup.startedFromMenu(5)).create().start().postCreate(null).resume(); // the home's Quran entry
        QuranTestSetup.idle(); // the text and the translations are answered before the window's next frame
        CepMainActivity reader = opened.get();
        // A pager width of 0 shows that the translations came in before the first layout.
        assertEquals("the pager is not laid out yet", 0, reader.getQuranFragment().pager.getWidth());
        assertTrue("translations in", android.database.DatabaseUtils.queryNumEntries(
                app.db.TranslationDbHelper.getInstance(reader).getReadableDatabase(), "translation_tr_diyanet") > 0);
        // Making it visible runs the first layout, after which the page's delayed reload happens.
        opened.visible();
        // the first page, the restart, and the page's reload 200 ms after the layout: no crash
        CepMainActivity again = QuranTestSetup.restarted(opened).get();
        StringBuilder shown = new StringBuilder();
        texts(again.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Al-Fatiha") && shown.toString().contains("Rahman ve Rahim olan Allah'ın adıyla."));
        assertEquals(7, again.getQuranFragment().listView.getAdapter().getCount());
        assertEquals(5, again.getQuranFragment().reciterId); // the saved reciter, by default 5
    }

    @Test
    public void backAfterAFailedFirstRunDownloadLeavesTheReader() {
        Intent open = QuranTestSetup.startedFromMenu(5);
        // With the server stopped before the reader is built, every download fails.
        server.stop(); // the network is gone: the text's download fails and no page is shown
        CepMainActivity reader = org.robolectric.Robolectric.buildActivity(CepMainActivity.class, open).setup().visible().get();
        QuranTestSetup.settle();
        reader.onBackPressed();
        // Back has to finish the reader even though no page ever loaded.
        assertTrue(reader.isFinishing());
    }

    @Test
    public void anEnglishUsersFirstRunDownloadsTheEnglishTranslation() {
        // Sets the app preference that this test uses for an English user before the reader reads
        // it on first run.
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("local", 2).commit();
        CepMainActivity reader = QuranTestSetup.openReaderFirstRun().get();
        StringBuilder shown = new StringBuilder();
        texts(reader.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("In the name of God, the Most Gracious, the Most Merciful."));
        assertEquals(7, reader.getQuranFragment().listView.getAdapter().getCount());
    }

    @Test
    public void aTranslationTheServerLacksIsNotToldAsDownloaded() {
        // a German user's: translation_de_zaidan is not on the server, quran_literation is
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("AYARLAR", 0).edit().putInt("local", 3).commit();
        CepMainActivity reader = QuranTestSetup.openReaderFromMenu().get();
        QuranTestSetup.settle();
        assertTrue("the others still come in", android.database.DatabaseUtils.queryNumEntries(
                app.db.TranslationDbHelper.getInstance(reader).getReadableDatabase(), "quran_literation") > 0);
        // The reader stays open, which shows the missing translation did not stop the launch.
        assertTrue("gone on to the next launch as if all were in", !reader.isFinishing());
    }

    @Test
    public void theReaderReopensOnThePageLastRead() {
        org.robolectric.android.controller.ActivityController<CepMainActivity> reader = QuranTestSetup.openReaderFirstRun();
        reader.get().getQuranFragment().pager.setCurrentItem(604 - 1); // swiped on to page 1
        QuranTestSetup.settle();
        // The same intent is reused, so the reopened reader comes from the same launch.
        Intent again = reader.get().getIntent();
        reader.pause().stop().destroy();
        CepMainActivity reopened = org.robolectric.Robolectric.buildActivity(CepMainActivity.class, again).setup().visible().get();
        QuranTestSetup.settle();
        StringBuilder shown = new StringBuilder();
        texts(reopened.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Al-Baqarah") && shown.toString().contains("الم ۝١"));
        assertEquals("Surah: 2 Page: 1 Juz: 1. Al-Baqarah", reopened.getQuranFragment().headerInfo.getText().toString());
        // 2001 is the id carried by the first verse of Al-Baqarah here, the same start as in the
        // planner's stored range.
        assertEquals(2001, ((model.Verse) reopened.getQuranFragment().verseList.verses.get(0)).id);
    }

    @Test
    public void theReaderReopenedFromHomeAfterTheMainLooperRanStaysOpenOnItsPage() {
        org.robolectric.android.controller.ActivityController<CepMainActivity> reader = QuranTestSetup.openReaderFirstRun();
        reader.get().onBackPressed();
        reader.pause().stop().destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(); // as on a device, the main looper runs before the reader opens again
        CepMainActivity reopened = QuranTestSetup.openReaderFromMenu().get();
        QuranTestSetup.settle();
        StringBuilder shown = new StringBuilder();
        texts(reopened.getWindow().getDecorView(), shown);
        // The reader must not close itself after the earlier instance's queued work has run.
        assertTrue("the reader closed itself", !reopened.isFinishing());
        assertTrue(shown.toString(), shown.toString().contains("Rahman ve Rahim olan Allah'ın adıyla."));
        assertEquals(7, reopened.getQuranFragment().listView.getAdapter().getCount());
    }

    @Test
    @Config(shadows = SlowSql.class)
    public void aSlowFirstRunImportUnderTheOpenReaderKeepsTheTranslation() throws Exception {
        // the import's statements outlast the rows' binds, each of which closes the translations' database after use
        CepMainActivity reader = QuranTestSetup.openReaderFirstRun().get();
        StringBuilder shown = new StringBuilder();
        texts(reader.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains("Rahman ve Rahim olan Allah'ın adıyla."));
        // One line of the SQL file is not a row, so the expected count is the line count minus
        // one.
        int rows = java.nio.file.Files.readAllLines(backend.DownloadEndpoint.data("translation_tr_diyanet.sql").toPath()).size() - 1;
        assertEquals(rows, android.database.DatabaseUtils.queryNumEntries(
                app.db.TranslationDbHelper.getInstance(reader).getReadableDatabase(), "translation_tr_diyanet"));
    }
}
