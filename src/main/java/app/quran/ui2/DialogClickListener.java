/*
 * Deletes the current verse's note: clears it, saves the verse through the repository, closes the
 * detail dialog, then redraws that verse's page entry.
 */
package app.quran.ui2;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;

    public DialogClickListener(KuranPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        KuranPageFragment fragment = this.owner;
        fragment.currentVerse.note = null;
        fragment.quranRepository.saveNote(fragment.currentVerse);
        fragment.activityRef().detailDialog.dismiss();
        fragment.updatePageEntry(fragment.currentVerse);
    }
}
