/*
 * Opens the verse behind a clicked ayah row: collapses an expanded bottom sheet, then looks the
 * verse up by the row's AyahTag.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AdapterView;

import model.AyahTag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ItemClickListener3 implements AdapterView.OnItemClickListener {
    public final KuranPageFragment fragment;

    public ItemClickListener3(KuranPageFragment fragment) {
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
        AyahTag tag = (AyahTag) view.getTag();
        // Verse ids pack surah and ayah as surah * 1000 + ayah, so surah 2 ayah 255 becomes id
        // 2255.
        fragment.showVerse(fragment.quranRepository.getVerseById(tag.surah * 1000 + tag.ayah, false));
    }
}
