/*
 * Handles a pick in the bottom-sheet list. It collapses the sheet if it is expanded, then reads
 * the page number from the clicked view's tag. In sure mode that page is mapped through
 * getVersesOnPage to its surah, then it calls setPage and updateHeader.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom-sheet list click listener: opens the picked page.
 */
public final class ChapterItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment owner;

    public ChapterItemClickListener(KuranPageFragment page) {
        owner = page;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
        QuranFragment f = owner;
        // Any failure while collapsing is dropped, so the jump to the page still happens.
        try {
            // Collapse the bottom sheet when an item is picked
            if (f.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                f.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } catch (Exception ignored) {}
        if (view != null) {
            // The tag must hold an integer string; parseInt throws NumberFormatException
            // otherwise.
            int pageTmp = Integer.parseInt(view.getTag().toString());
            int pageLookup = f.isSureMode
                    ? f.quranRepository.getVersesOnPage(pageTmp).surah
                    : pageTmp;
            f.setPage(pageLookup);
            f.updateHeader();
        }
    }
}
