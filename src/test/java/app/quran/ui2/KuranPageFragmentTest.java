/*
 * Robolectric tests that drive the Quran reader as a user does once its first-run download is
 * done, through its side menu, page bar, dialogs and panels. Each test gets a fresh local backend
 * server from setUp and opens the reader with QuranTestSetup.openReaderFirstRun, which returns the
 * reader relaunched after the download. Every action is followed by QuranTestSetup.settle, which
 * runs the main looper and waits on background work, so the assertions read a finished state: the
 * fragment's fields and views, shared preferences, or a new QuranDatabase. The helpers firstShown,
 * colourAt and showsBookmarked turn what is on screen into values to compare.
 */
package app.quran.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.CepMainActivity;

import app.quran.QuranTestSetup;
import app.quran2.QuranDatabase;
import backend.BackendServer;
import model.Verse;

/** The reader's jobs after the first run: moving through the text, the reading modes (surah, page images, Arabic alone), the word selection, bookmarks, favourites, notes and search. */
@RunWith(RobolectricTestRunner.class)
public class KuranPageFragmentTest {

    /**
     * Held in a field so that tearDown can stop the same server that setUp started.
     */
    BackendServer server;

    /**
     * Runs before each test; start also saves Istanbul as the active city and routes the app's
     * AsyncTasks through a counting executor, which openReaderFirstRun then replaces with a
     * delayed one.
     */
    @Before
    public void setUp() throws Exception {
        server = QuranTestSetup.start();
    }

    /**
     * Runs after each test, so the next test's start gets a server of its own.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The verse ids in these tests read as surah times 1000 plus verse: 36001 is 36:1 and 1005 is
     * 1:5. The element is cast because the list hands it back untyped.
     */
    static int firstShown(KuranPageFragment reader) {
        return ((Verse) reader.verseList.verses.get(0)).id;
    }

    /** Taps the side menu's entry that does the given action (the menu's order changes with the mode). */
    static void tapMenu(CepMainActivity activity, int action) {
        // Settling after the click lets the panel the entry opens be laid out before the caller
        // looks up views in bottomSheetContainer.
        clickMenu(activity, action);
        QuranTestSetup.settle();
    }

    /** The side menu's entry of the action, tapped; the looper has not run since. */
    static void clickMenu(CepMainActivity activity, int action) {
        // The entry is found by its firstIndex rather than by position, because the order changes
        // with the mode. The row index is passed as both position and id. An action matched by two
        // entries would be clicked twice.
        KuranPageFragment reader = activity.getQuranFragment();
        for (int i = 0; i < reader.menuItems2.size(); i++)
            if (((app.landebex.ReminderConfig) reader.menuItems2.get(i)).firstIndex == action)
                activity.listView.performItemClick(null, i, i);
    }

    /**
     * Covers three ways of moving through the text: the surah list, the "Go to" dialog's juz
     * picker, and the page bar.
     */
    @Test
    public void goesToASurahAJuzAndAPage() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();

        tapMenu(activity, 0); // the surah list
        // Ya-Sin is found by its id, 36, rather than by its row, so the test does not depend on
        // the list's order or filtering.
        ListView surahs = reader.bottomSheetContainer.findViewById(R.id.listView1);
        for (int i = 0; i < surahs.getCount(); i++)
            if (((model.Surah) surahs.getItemAtPosition(i)).id == 36) surahs.performItemClick(null, i, i);
        QuranTestSetup.settle();
        // 36001 is 36:1, the first verse of the chosen surah.
        assertEquals(36001, firstShown(reader));
        assertTrue(reader.titleText.getText().toString(), reader.titleText.getText().toString().contains("Ya-Sin"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mezmur)); // "Go to": juz 30
        NumberPicker juz = activity.pageDialog.findViewById(R.id.juzPicker);
        juz.setValue(30);
        // NumberPicker.setValue does not call the value-change listener, so the listener is called
        // by hand with an old value of 22 and a new value of 30, as a user's scroll would.
        Shadows.shadowOf(juz).getOnValueChangeListener().onValueChange(juz, 22, 30);
        activity.pageDialog.findViewById(R.id.goButton).performClick();
        QuranTestSetup.settle();
        // Juz 30 opens on 112:1, which sits on page 603.
        assertEquals(112001, firstShown(reader));
        assertEquals(603, reader.pageNumber);

        // the page bar, dragged to page 1: its verses are listed in the page's body
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 604 - 1, true);
        QuranTestSetup.settle();
        // The bar counts from its other end: progress 604 − 1 = 603 selects page 1, whose first
        // verse is 2:1.
        assertEquals(2001, firstShown(reader));
        assertEquals("Juz: 1 Page: 1 Surah: 2. Al-Baqarah", reader.headerInfo.getText().toString());
        // The list's adapter starts at the same verse as verseList, so the page's body shows what
        // the header announces.
        assertEquals(2001, ((Verse) reader.listView.getAdapter().getItem(0)).id);
    }

    @Test
    public void withTheTranslationsOffThePagesShowTheArabicAlone() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // Menu action 2 opens the translations panel.
        tapMenu(activity, 2); // the translations: each one on is switched off
        ListView translations = reader.bottomSheetContainer.findViewById(R.id.kurantextlistview);
        // Only the checked rows are clicked, and each click turns one translation off. Row i of
        // the list is taken to match menuItems entry i.
        for (int i = 0; i < reader.menuItems.size(); i++)
            if (((model.SelectItem) reader.menuItems.get(i)).checked) translations.performItemClick(null, i, i);
        // scrollView stays null until the new pages are laid out, so the settle also waits for it.
        QuranTestSetup.settle(() -> reader.scrollView != null); // the page's text is drawn after the new pages' layout
        String page = ((android.widget.TextView) reader.scrollView.findViewById(R.id.dateText)).getText().toString();
        // The Arabic opening line must be there and the transliterated word "Rahman" must not,
        // which shows the translations are gone from the page.
        assertTrue(page, page.contains("بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ") && !page.contains("Rahman"));

        // Same bar move as above: progress 603 opens page 1.
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 604 - 1, true);
        QuranTestSetup.settle();
        page = ((android.widget.TextView) reader.scrollView.findViewById(R.id.dateText)).getText().toString();
        assertTrue(page, page.contains("Al-Baqarah") && page.contains("الم"));
    }

    @Test
    public void switchesToSurahModeToPageImagesAndBackToText() {
        ActivityController<CepMainActivity> first = QuranTestSetup.openReaderFirstRun();
        // Menu action 4 opens the reading-mode panel. Its surah button makes the reader relaunch
        // itself, which is why the test goes through restarted.
        tapMenu(first.get(), 4);
        first.get().getQuranFragment().bottomSheetContainer.findViewById(R.id.surah_export_button).performClick();
        ActivityController<CepMainActivity> surahs = QuranTestSetup.restarted(first);
        KuranPageFragment reader = surahs.get().getQuranFragment();
        assertTrue(reader.isSureMode);
        // In surah mode the list holds a whole surah rather than a page.
        assertEquals(7, reader.verseList.verses.size()); // the whole of Al-Fatiha

        tapMenu(surahs.get(), 4); // the page images: the set for the screen's width comes in, the page shows its image
        // In this panel, share_button selects the page images.
        reader.bottomSheetContainer.findViewById(R.id.share_button).performClick();
        QuranTestSetup.settle();
        assertFalse(reader.isTextMode);
        // The page's view is looked up by the current item plus 8000, the id these tests use for a
        // pager page.
        android.widget.ImageView picture = reader.pager.findViewById(reader.pager.getCurrentItem() + 8000).findViewById(R.id.Picture3);
        // The image arrives after the image set is fetched, so the test waits until the ImageView
        // has a drawable.
        QuranTestSetup.settle(() -> picture.getDrawable() != null);
        assertTrue(new java.io.File(reader.pngPath, "0.png").isFile() && picture.getDrawable() != null);

        tapMenu(surahs.get(), 4);
        // The text button relaunches the reader again. Back in text mode it opens at 1:1 (id
        // 1001).
        reader.bottomSheetContainer.findViewById(R.id.text_export_button).performClick();
        reader = QuranTestSetup.restarted(surahs).get().getQuranFragment();
        assertFalse(reader.isSureMode);
        assertTrue(reader.isTextMode);
        assertEquals(1001, firstShown(reader));
    }

    /**
     * Landscape is used for this test; the check below is that every scroll change of the page
     * image runs on the test's thread, which under Robolectric is the main looper's thread.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "land")
    public void inLandscapeThePageImagesScrollOnTheScreensThread() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        tapMenu(activity, 4); // the page images
        reader.bottomSheetContainer.findViewById(R.id.share_button).performClick();
        QuranTestSetup.settle();
        android.view.View page = reader.pager.findViewById(reader.pager.getCurrentItem() + 8000);
        // A concurrent set is used because the listener could be called from any thread.
        java.util.Set<Thread> movedOn = java.util.concurrent.ConcurrentHashMap.newKeySet();
        page.setOnScrollChangeListener((v, x, y, oldX, oldY) -> movedOn.add(Thread.currentThread()));
        QuranTestSetup.settle(() -> page.getScrollY() > 0);
        assertTrue(page.getScrollY() > 0);
        // A single entry, equal to the test's own thread, means no scroll was applied from a
        // background thread.
        assertEquals(java.util.Collections.singleton(Thread.currentThread()), movedOn);
    }

    @Test
    public void inSurahModeThePageBarOpensTheWholeOfTheNextSurah() {
        ActivityController<CepMainActivity> first = QuranTestSetup.openReaderFirstRun();
        tapMenu(first.get(), 4);
        first.get().getQuranFragment().bottomSheetContainer.findViewById(R.id.surah_export_button).performClick();
        KuranPageFragment reader = QuranTestSetup.restarted(first).get().getQuranFragment();
        // In surah mode the bar spans 114 surahs counted from the end: progress 114 − 2 = 112
        // selects surah 2.
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 114 - 2, true);
        QuranTestSetup.settle();
        assertEquals(2001, firstShown(reader));
        // Six verses: Al-Baqarah's verses in the downloaded sample, from pages 1 and 41.
        assertEquals(6, reader.verseList.verses.size()); // Al-Baqarah's verses from pages 1 and 41
    }

    @Test
    public void pauseMarksAfterASpaceTakeTheirColour() {
        KuranPageFragment reader = QuranTestSetup.openReaderFirstRun().get().getQuranFragment();
        // Progress 604 − 41 = 563 selects page 41, whose first row is 2:255.
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 604 - 41, true); // 2:255
        QuranTestSetup.settle();
        android.text.Spanned verse = (android.text.Spanned) ((android.widget.TextView) reader.listView.getChildAt(0).findViewById(R.id.dateText)).getText();
        // The colour at each of the two pause marks is checked, because each mark follows a space
        // and must take its own colour.
        assertEquals(android.graphics.Color.parseColor("#E51C69"), colourAt(verse, verse.toString().indexOf('\u06DA'))); // "... الْقَيُّومُ ۚ ..."
        assertEquals(android.graphics.Color.parseColor("#FFE033"), colourAt(verse, verse.toString().indexOf('\u06D7')));
    }

    /** The colour of the last colour span that covers the character. */
    static int colourAt(android.text.Spanned text, int at) {
        // getSpans also returns spans that only touch the range, so each span is checked to really
        // cover the character.
        android.text.style.ForegroundColorSpan[] spans = text.getSpans(at, at + 1, android.text.style.ForegroundColorSpan.class);
        int colour = 0;
        // The last covering span wins, because later spans are drawn over earlier ones. The result
        // is 0 when no span covers the character.
        for (android.text.style.ForegroundColorSpan span : spans)
            if (text.getSpanStart(span) <= at && text.getSpanEnd(span) > at) colour = span.getForegroundColor();
        return colour;
    }

    @Test
    public void bookmarksFavouritesAndNotesAreStoredAndRemoved() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // Page bookmarks are kept as keys in this preferences file, named by page number.
        android.content.SharedPreferences bookmarks = activity.getSharedPreferences("BOOKMARKS", 0);

        reader.bottomCard.findViewById(R.id.bookmark).performClick();
        assertTrue(bookmarks.getAll().toString(), bookmarks.contains("0")); // page 0 is bookmarked
        // A new QuranDatabase object reads back what the tap stored, here page 0.
        assertEquals(0, new QuranDatabase(activity, 5).getBookmarks().get(0).number);

        // Row 4 holds 1:5, since the rows count from 0 on Al-Fatiha's page.
        reader.listView.getOnItemLongClickListener().onItemLongClick(reader.listView, null, 4, 4); // verse 1:5, held
        activity.loadingDialog.findViewById(R.id.favoriteLayout).performClick();
        // The note layout replaces the verse menu with the note dialog; the assertion below checks
        // that the menu closed.
        activity.loadingDialog.findViewById(R.id.shareLayout).performClick();
        assertFalse(activity.loadingDialog.isShowing()); // the verse menu gives way to the note
        EditText note = activity.detailDialog.findViewById(R.id.sarch);
        note.setText("Read after the morning prayer");
        // OK saves the typed text as the note of 1:5.
        activity.detailDialog.findViewById(R.id.btnok).performClick();
        QuranDatabase db = new QuranDatabase(activity, 5);
        assertEquals(1005, db.getFavorites().get(0).id);
        assertEquals("Read after the morning prayer", db.getNotedVerses().get(0).note);
        assertEquals(1, db.getNotedVerses().size());
        // Menu action 1 opens the saved places; tab 1 holds the favourites.
        tapMenu(activity, 1); // the saved places, on the favourites' tab
        com.google.android.material.tabs.TabLayout tabs = reader.bottomSheetContainer.findViewById(R.id.tabs);
        tabs.selectTab(tabs.getTabAt(1));
        QuranTestSetup.settle();
        ListView saved = reader.bottomSheetContainer.findViewById(R.id.listView1);
        // The favourite's row names its surah and verse, e.g. "Al-Fatiha 5. Verse".
        assertEquals("Al-Fatiha 5. Verse", ((android.widget.TextView) saved.getChildAt(0).findViewById(R.id.txtSura)).getText().toString());

        // The same toggles, tapped again, remove what was stored. The verse menu's views are
        // clicked without a new long press, so they still act on 1:5.
        reader.bottomCard.findViewById(R.id.bookmark).performClick();
        activity.loadingDialog.findViewById(R.id.favoriteLayout).performClick();
        activity.loadingDialog.findViewById(R.id.shareLayout).performClick();
        ((EditText) activity.detailDialog.findViewById(R.id.sarch)).setText("");
        // An empty note confirmed with OK deletes the stored note.
        activity.detailDialog.findViewById(R.id.btnok).performClick();
        assertTrue(bookmarks.getAll().isEmpty());
        assertTrue(db.getFavorites().isEmpty());
        assertTrue(db.getNotedVerses().isEmpty());

        // a page bookmarked, then the next one reached by the page bar: the button shows it unmarked, the first tap bookmarks it
        reader.bottomCard.findViewById(R.id.bookmark).performClick();
        // A single tap on an unmarked page both stores the bookmark and switches the icon.
        assertTrue(showsBookmarked(reader));
        Shadows.shadowOf(reader.pageSeekBar).getOnSeekBarChangeListener().onProgressChanged(reader.pageSeekBar, 604 - 1, true);
        QuranTestSetup.settle();
        // After the bar moves to page 1, the button must show that page's own state, not the state
        // of the page just left.
        assertFalse(showsBookmarked(reader));
        reader.bottomCard.findViewById(R.id.bookmark).performClick();
        // Both pages are now stored, under keys "0" and "1".
        assertTrue(bookmarks.getAll().toString(), bookmarks.contains("0") && bookmarks.contains("1"));
        assertTrue(showsBookmarked(reader));
    }

    @Test
    public void cancelInAFreshNoteDialogDeletesTheNoteAndClosesIt() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // Row 1 is 1:2. The note is saved first, so the dialog opened next is a fresh one over an
        // existing note.
        reader.listView.getOnItemLongClickListener().onItemLongClick(reader.listView, null, 1, 1); // verse 1:2, held
        activity.loadingDialog.findViewById(R.id.shareLayout).performClick();
        ((EditText) activity.detailDialog.findViewById(R.id.sarch)).setText("To learn by heart");
        activity.detailDialog.findViewById(R.id.btnok).performClick();
        reader.listView.getOnItemLongClickListener().onItemLongClick(reader.listView, null, 1, 1);
        activity.loadingDialog.findViewById(R.id.shareLayout).performClick();
        // Cancel in that dialog deletes the note. The test checks that the dialog closes and that
        // the activity does not finish.
        activity.detailDialog.findViewById(R.id.btncance).performClick(); // "Go to" was never opened
        assertFalse(activity.detailDialog.isShowing());
        assertTrue(new QuranDatabase(activity, 5).getNotedVerses().isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theBarReopensTheVersesMenuAndSlidesThePanelAwayAtPhoneWidth() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // tapOnScreen fails if the button cannot be scrolled fully into view. With no verse held,
        // the tap must neither open the menu nor crash.
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.showPageButton)); // no verse selected yet: no menu, no crash
        assertNull(activity.loadingDialog);
        reader.listView.getOnItemLongClickListener().onItemLongClick(reader.listView, null, 2, 2); // verse 1:3, held
        activity.loadingDialog.dismiss();
        // After the verse menu is dismissed, the bar's button reopens it for the verse still held,
        // 1:3.
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.showPageButton));
        assertTrue(activity.loadingDialog.isShowing());
        assertEquals("Al-Fatiha 3. Verse", ((android.widget.TextView) activity.loadingDialog.findViewById(R.id.titleTextView)).getText().toString());
        activity.loadingDialog.dismiss();

        // This button hides the toolbar and the bar: showTranslationText turns false and the
        // bottom card becomes INVISIBLE.
        QuranTestSetup.tapOnScreen(reader.rootView.findViewById(R.id.showBookMark));
        QuranTestSetup.settle();
        assertFalse(reader.showTranslationText); // the toolbar and the bar slid away: the page alone
        assertEquals(android.view.View.INVISIBLE, reader.bottomCard.getVisibility());
    }

    /**
     * A phone-sized screen with native graphics, so the layout measures and draws real glyphs.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theVerseTextShowsWholeAtPhoneWidth() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        android.widget.TextView verse = activity.getQuranFragment().listView.getChildAt(0).findViewById(R.id.dateText); // 1:1
        android.text.Layout text = verse.getLayout();
        // The bitmap is 100 px wider than the layout, so any glyph drawn past the layout's width
        // still lands in it and is counted.
        android.graphics.Bitmap ink = android.graphics.Bitmap.createBitmap(text.getWidth() + 100, text.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        text.draw(new android.graphics.Canvas(ink)); // the glyphs as drawn, with no clip at the view's edge
        int right = 0;
        // Finds the rightmost non-transparent pixel. right is x + 1, a width. For example, ink
        // reaching x = 899 gives right = 900, which with a left padding of 20 must fit within the
        // view's width.
        for (int y = 0; y < ink.getHeight(); y++)
            for (int x = 0; x < ink.getWidth(); x++)
                if (ink.getPixel(x, y) != 0) right = Math.max(right, x + 1);
        assertTrue(right + " px", verse.getTotalPaddingLeft() + right <= verse.getWidth()); // the text spans the screen's width
    }

    @Test
    public void aTapOnAReciterFetchesItsTimingsAndTheNextTapSwitchesToIt() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get(); // all data in: the saved reciter's timings too
        KuranPageFragment reader = activity.getQuranFragment();
        tapMenu(activity, 3); // the reciters
        ListView reciters = reader.bottomSheetContainer.findViewById(R.id.kurantextlistview);
        QuranTestSetup.settle();
        // Row 1 is "Reciter 2", whose id is 1.
        android.widget.CheckedTextView second = reciters.getChildAt(1).findViewById(R.id.textView);
        assertEquals("Reciter 2", second.getText().toString());

        // The first tap only fetches that reciter's timings. The saved reciter stays 5, the
        // preference's default.
        com.draverio.ezanvakti.DeviceSeed.tap(second); // no timings of reciter 1 yet: they are fetched, nothing switches
        QuranTestSetup.settle();
        assertTrue("reciter 1's timings in", new QuranDatabase(activity, 1).hasFullAudio(1));
        assertFalse(second.isChecked());
        assertEquals(5, reader.prefs.getInt("reciter", 5));

        com.draverio.ezanvakti.DeviceSeed.tap(second); // its timings in: the reader switches to it
        QuranTestSetup.settle();
        // The row is looked up again because the list redraws its rows after the switch.
        second = reciters.getChildAt(1).findViewById(R.id.textView);
        assertTrue("Reciter 2 shown checked", second.isChecked());
        // Row 5 is the reciter that was checked before the switch (id 5), and it must now show
        // unchecked.
        assertFalse(((android.widget.CheckedTextView) reciters.getChildAt(5).findViewById(R.id.textView)).isChecked()); // "Reciter 6", id 5
        assertEquals(1, reader.prefs.getInt("reciter", 5));
    }

    @Test
    public void aReciterRowShowingItsShareAndButtonTakesItsTap() throws Exception {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // Writes Al-Fatiha's seven part files of reciter id 0 into the audio folder, named
        // reciter-surah-part.mp3, so the list finds them on the device.
        java.io.File folder = new java.io.File(storage.FileUtils.getDirectory(activity, "ses", false));
        for (int part = 1; part <= 7; part++) // Al-Fatiha's parts of "Reciter 1" (id 0) on the device, as its recitation leaves them
            java.nio.file.Files.write(new java.io.File(folder, "0-1-" + part + ".mp3").toPath(), backend.DownloadEndpoint.tone(2));
        // clickMenu does not settle, so the list's count of the parts can post its result before
        // the looper first runs.
        clickMenu(activity, 3); // the reciters; the list counts the parts on the device before its first frame, as a device does
        // Waits up to five seconds of real time until message 51 is queued on the fragment's
        // handler; the settle that follows then handles it together with the list's first layout.
        for (long end = System.currentTimeMillis() + 5000; !reader.handler.hasMessages(51) && System.currentTimeMillis() < end; )
            Thread.yield();
        QuranTestSetup.settle();
        android.view.View first = ((ListView) reader.bottomSheetContainer.findViewById(R.id.kurantextlistview)).getChildAt(0);
        assertEquals("Reciter 1's row shows its button", android.view.View.VISIBLE, first.findViewById(R.id.play).getVisibility());

        // A tap on the row's text fetches reciter 0's timings.
        com.draverio.ezanvakti.DeviceSeed.tap(first.findViewById(R.id.textView));
        QuranTestSetup.settle();
        assertTrue("reciter 0's timings in", new QuranDatabase(activity, 0).hasFullAudio(0));
    }

    @Test
    public void aTopicListThatFailsToDownloadOrImportEndsAsAFailure() throws Exception {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        java.io.ByteArrayOutputStream zip = new java.io.ByteArrayOutputStream();
        // A zip whose SQL creates a one-column table and then inserts two values, so the import
        // fails on its second statement.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(zip)) {
            out.putNextEntry(new java.util.zip.ZipEntry("konular.sql")); // its second line fails
            out.write("CREATE TABLE konular (id INTEGER);\nINSERT INTO konular VALUES (1, 2);\n".getBytes());
        }
        server.store.put("download/kuran/konular.zip", zip.toByteArray());
        // konular is served but fails to import; fihristen is not on the server at all, so its
        // download fails.
        for (String list : new String[] {"konular", "fihristen"}) { // the second one the server lacks
            app.download.DatabaseDownloadTask task = new app.download.DatabaseDownloadTask(activity, new ListDownloadListener(reader, reader.listView),
                    list, new app.db.QuranDbHelper(activity).getWritableDatabase());
            task.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR);
            // Settling first lets the task finish, so the get below returns at once rather than
            // blocking the main thread.
            QuranTestSetup.settle();
            // A non-null result means the task reached its end even though it failed.
            org.junit.Assert.assertNotNull(list + " told as finished", task.get());
        }
        // The failed import leaves no konular table behind.
        assertFalse(reader.quranRepository.tableExists("konular"));
    }

    /** The bar's bookmark button shows the page bookmarked: its placeholder is the dark one (the light one: not bookmarked). */
    static boolean showsBookmarked(KuranPageFragment reader) {
        // Reads the top-left pixel of the icon's bitmap: a red channel below 80 counts as the
        // dark, bookmarked icon. Any drawable other than a BitmapDrawable fails the cast.
        android.graphics.drawable.Drawable icon = ((android.widget.ImageButton) reader.bottomCard.findViewById(R.id.bookmark)).getDrawable();
        return android.graphics.Color.red(((android.graphics.drawable.BitmapDrawable) icon).getBitmap().getPixel(0, 0)) < 80;
    }

    @Test
    public void theWordSelectionChoiceIsKept() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        KuranPageFragment reader = activity.getQuranFragment();
        // Menu action 11 opens the word-selection panel. radioButton3 is "Without words", stored
        // as 2 in both displayMode and the "secimayar" preference.
        tapMenu(activity, 11);
        reader.bottomSheetContainer.findViewById(R.id.radioButton3).performClick(); // "Without words"
        assertEquals(2, reader.displayMode);
        assertEquals(2, reader.prefs.getInt("secimayar", 0));
        // Reopening the panel must tick the saved choice.
        tapMenu(activity, 11); // the panel again ticks the saved choice
        assertTrue(((android.widget.RadioButton) reader.bottomSheetContainer.findViewById(R.id.radioButton3)).isChecked());
    }

    @Test
    public void aWordFindsItsVersesAndAnEmptySearchShowsTheEmptyState() {
        CepMainActivity activity = QuranTestSetup.openReaderFirstRun().get();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.mezmur));
        // The second tab of the "Go to" dialog holds the search.
        activity.pageDialog.findViewById(R.id.secondTab).performClick();
        EditText search = activity.pageDialog.findViewById(R.id.searchText);
        ListView results = activity.pageDialog.findViewById(R.id.searchResults);

        search.setText("yardım");
        // The search finishes in the background, so the test waits until the results adapter
        // becomes a HighlightAdapter. Its one hit is 1:5.
        QuranTestSetup.settle(() -> results.getAdapter() instanceof HighlightAdapter);
        assertEquals(1, results.getAdapter().getCount());
        assertEquals(1005, ((Verse) results.getAdapter().getItem(0)).id);

        search.setText("zzzz"); // found nowhere
        // A word found nowhere swaps in the EmptyListAdapter.
        QuranTestSetup.settle(() -> results.getAdapter() instanceof adapter.EmptyListAdapter);
        assertTrue(results.getAdapter() instanceof adapter.EmptyListAdapter);
        search.setText("yardım");
        QuranTestSetup.settle(() -> results.getAdapter() instanceof HighlightAdapter);
        // The adapter is a HighlightAdapter when this settle starts, so it runs without a
        // condition; the empty search must then bring back the empty state.
        search.setText("");
        QuranTestSetup.settle();
        assertTrue(results.getAdapter() instanceof adapter.EmptyListAdapter);
    }
}
