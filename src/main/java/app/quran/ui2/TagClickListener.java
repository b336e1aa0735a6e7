/*
 * On click, collapses the bottom sheet and shows the verse stored in the clicked view's tag.
 */
package app.quran.ui2;

import android.view.View;

import model.Verse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TagClickListener implements View.OnClickListener {
    public final QuranFragment owner;

    public TagClickListener(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuranFragment quranFragment = this.owner;
        quranFragment.getClass();
        // A null view does nothing.
        if (view == null) {
            return;
        }
        // A collapse failure is ignored, so the verse is still shown.
        try {
            quranFragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } catch (Exception unused) {
        }
        // The tag must be a Verse, or the cast throws.
        quranFragment.showVerse((Verse) view.getTag());
    }
}
