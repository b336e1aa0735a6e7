/*
 * On a tap on a list item, clears the selection flag of the current verse and, in text mode with
 * an adapter, refreshes the page, then toggles the panels.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment owner;

    public ItemClickListener(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QuranFragment fragment = this.owner;
        if (fragment.currentVerse != null) {
            fragment.currentVerse.selected = false;
        }
        if (fragment.isTextMode && fragment.verseAdapter != null) {
            fragment.refreshPage();
        }
        // Only one panel action runs: hide the translation panel if it is showing, else collapse
        // an expanded bottom sheet, else slide the panel in.
        if (fragment.showTranslationText) {
            fragment.slideOutPanel();
            return;
        }
        if (fragment.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return;
        }
        fragment.slideInPanel();
    }
}
