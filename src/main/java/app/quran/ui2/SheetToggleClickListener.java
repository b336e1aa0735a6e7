/*
 * Toggles the reading UI on a tap unless a long press is active or a page adapter exists. An
 * expanded bottom sheet is only collapsed. Otherwise the panel slides out or in by
 * showTranslationText. When the page is not locked, the header is refreshed and the selected verse
 * cleared.
 */
package app.quran.ui2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SheetToggleClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public SheetToggleClickListener(KuranPageFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        QuranFragment f = owner;
        // longPressActive is set by the verse long press, so the tap that ends that press does not
        // toggle the panel.
        if (f.longPressActive || f.hasPageAdapter) return;
        if (f.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            f.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            if (f.showTranslationText) {
                f.slideOutPanel();
            } else {
                f.slideInPanel();
                if (f.landscape && !f.isTextMode)
                    f.handler.removeMessages(50);
            }
            if (!f.locked) {
                f.updateHeader();
                f.selectedVerse = null;
                if (f.hasPageAdapter)
                    f.pageAdapter.notifyDataSetChanged();
            }
        }
    }
}
