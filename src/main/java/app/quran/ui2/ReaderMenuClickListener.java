/*
 * On click, applies the owner's currently selected verse as the page selection; the owner must be
 * a KuranPageFragment or the cast throws.
 */
package app.quran.ui2;

import android.view.View;

public final class ReaderMenuClickListener implements View.OnClickListener {
    public final QuranFragment owner;

    public ReaderMenuClickListener(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((KuranPageFragment) this.owner).applyPageSelection(this.owner.selectedVerse);
    }
}
