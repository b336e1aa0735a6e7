/*
 * Opens the verse stored as the clicked row's tag, first collapsing the bottom sheet if it is
 * expanded.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import model.Verse;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class TagItemClickListener implements AdapterView.OnItemClickListener {
    public final KuranPageFragment fragment;

    public TagItemClickListener(KuranPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        fragment.getClass();
        // A null row view has no tag to read, so the click is ignored.
        if (view == null) {
            return;
        }
        try {
            // Collapse the expanded bottom sheet before jumping to the verse
            if (fragment.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } catch (Exception unused) {
        }
        // The row tag must be a Verse; any other tag type makes the cast throw ClassCastException.
        fragment.showVerse((Verse) view.getTag());
    }
}
