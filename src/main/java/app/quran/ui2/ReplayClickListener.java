/*
 * Dismisses the activity's loadingDialog first, even when no verse is selected; with a selected
 * verse, it highlights that verse, stores it in the repository and starts playback.
 */
package app.quran.ui2;

import android.view.View;

/** The page menu's replay entry: plays the selected verse alone again. */
public final class ReplayClickListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public ReplayClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(View v) {
        reader.activityRef().loadingDialog.dismiss();
        if (reader.currentVerse == null) {
            return;
        }
        reader.highlightVerse = reader.currentVerse;
        // The end bound equals the start verse's own id, so the range holds just that verse.
        reader.maxOffset = reader.currentVerse.id;
        reader.quranRepository.setCurrentVerse(reader.highlightVerse);
        reader.playCurrentAudio();
    }
}
