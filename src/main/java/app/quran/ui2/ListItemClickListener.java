/*
 * Opens the first verse of the surah chosen in a list. The list position indexes sortedVerses, and
 * that entry's id is passed as the surah number. The sheet is collapsed first, and autoScroll is
 * turned off after the jump.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import model.Verse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment screen;

    public ListItemClickListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KuranPageFragment page = screen;
        // This collapse has no try block, so a failure here stops the jump.
        page.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        Verse verse = page.quranRepository.getFirstVerseOfSurah(page.sortedVerses.get(position).id);
        page.showVerse(verse);
        page.autoScroll = false;
    }
}
