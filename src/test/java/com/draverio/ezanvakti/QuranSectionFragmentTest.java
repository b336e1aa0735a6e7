/*
 * Starts a backend through QuranTestSetup, runs the reader once, and then builds the home screen.
 * From the home screen it follows two ways into the reader: an entry on menu item 8's screen and
 * the Ya-Sin link. Each intent started is built into a CepMainActivity, and the reader fragment's
 * first verse, page and header or range are checked. QuranTestSetup.settle runs after each step
 * that loads data, so the checks see finished work.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.draverio.ezanvakti.kuran.CepMainActivity;

import app.quran.QuranTestSetup;
import app.quran.ui2.KuranPageFragment;
import backend.BackendServer;
import model.Verse;

/** The Quran sections screen and the reader's links: each opens the reader on its verses. */
@RunWith(RobolectricTestRunner.class)
public class QuranSectionFragmentTest {

    BackendServer server;
    HolderActivity home;

    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
        // Paused, stopped and destroyed in order, so no first-run reader stays open next to the
        // ones the tests build.
        QuranTestSetup.openReaderFirstRun().pause().stop().destroy(); // the text is on the device
        home = Robolectric.buildActivity(HolderActivity.class).setup().get();
        QuranTestSetup.settle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static KuranPageFragment open(Intent intent) {
        KuranPageFragment reader = Robolectric.buildActivity(CepMainActivity.class, intent).setup().visible().get().getQuranFragment();
        // Waits for the reader to finish loading before its verses and page are read.
        QuranTestSetup.settle();
        return reader;
    }

    @Test
    public void anEntryOpensTheReaderOnItsVerses() {
        // Menu item 8's screen holds the quranBismillaTextView tapped next, which starts the
        // reader.
        home.applyState(new app.landebex.PrayerScreen(home).findItem(8), null);
        QuranTestSetup.settle();
        home.findViewById(R.id.quranBismillaTextView).performClick();
        KuranPageFragment reader = open(Shadows.shadowOf(home).getNextStartedActivity());
        Verse shown = (Verse) reader.verseList.verses.get(0);
        assertEquals(2255, shown.id);
        assertEquals(41, reader.pageNumber);
        assertTrue(reader.isAsirMode); // a reading range, 2:255 alone
        // Start and end are equal, so the range covers that one verse.
        assertEquals(2255, reader.startIndex);
        assertEquals(2255, reader.endIndex);
    }

    @Test
    public void aSurahLinkOpensTheReaderAtTheSurah() {
        // The method is called directly with null as its argument, not through a tap.
        home.openYasinSurah(null);
        Intent link = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(CepMainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        KuranPageFragment reader = open(link);
        // 36001 follows the same numbering as 2255 above: surah 36, verse 1, on page 439.
        assertEquals(36001, ((Verse) reader.verseList.verses.get(0)).id);
        assertEquals(439, reader.pageNumber);
        // Title and header info are joined, so the surah name may sit in either.
        String header = reader.titleText.getText() + " | " + reader.headerInfo.getText();
        assertTrue(header, header.contains("36. Ya-Sin"));
    }
}
