/*
 * Jumps the reader to the first verse of a juz picked from a list, collapsing an expanded bottom
 * sheet first and turning autoScroll off after the jump.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import model.Verse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ChapterItemClickListener2 implements AdapterView.OnItemClickListener {
    public final KuranPageFragment screen;

    public ChapterItemClickListener2(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KuranPageFragment fragment = screen;
        try {
            // Collapses an expanded panel; a failure there does not block the jump.
            if (fragment.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception ignored) {}
        // getFirstVerseOfJuz takes a 1-based juz number, so list position 0 opens juz 1 and
        // position 4 opens juz 5.
        Verse verse = fragment.quranRepository.getFirstVerseOfJuz(position + 1);
        fragment.showVerse(verse);
        fragment.autoScroll = false;
    }
}
