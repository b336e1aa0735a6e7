/*
 * Starts a download of recitation audio when one of the download buttons is pressed. The verse
 * attached to the button decides the page and verse sent to KuranDownloadService, along with the
 * fragment's reciter and a download type. Without a connection it shows a message instead. In both
 * cases it then closes the loading dialog and slides the panel out.
 */
package app.quran.ui2;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.KuranDownloadService;

import app.util5.AppUtils;
import model.Verse;

public final class DownloadClickListener implements View.OnClickListener {
    public final QuranFragment owner;

    public DownloadClickListener(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuranFragment quranFragment = this.owner;
        quranFragment.getClass();
        // A null view does nothing; the tag cast below is not guarded and fails unless the tag is
        // a Verse.
        if (view != null) {
            // Stored on the fragment before the intent is built, because the page and verse extras
            // are read back from highlightVerse.
            quranFragment.highlightVerse = (Verse) view.getTag();
            // Type 1 is the surah, 2 the juz, 3 the whole Quran, and any other view id (the page button) gives 0.
            int i = view.getId() == R.id.surahButton ? 1 : view.getId() == R.id.juzButton ? 2 : view.getId() == R.id.ayahButton ? 3 : 0;
            if (AppUtils.isConnectedOrTv(quranFragment.activityRef())) {
                Intent intent = new Intent(quranFragment.activityRef(), KuranDownloadService.class);
                intent.putExtra("reciter", quranFragment.reciter);
                intent.putExtra("tip", i);
                intent.putExtra("sayfa", quranFragment.highlightVerse.page);
                intent.putExtra("ayet", quranFragment.highlightVerse.id);
                quranFragment.activityRef().startService(intent);
            } else {
                quranFragment.showMessageDialog(quranFragment.getString(R.string.MsgNoConnection));
            }
            // Runs whether or not the service was started; a failure while dismissing also skips
            // the panel slide-out.
            try {
                quranFragment.activityRef().loadingDialog.dismiss();
                if (quranFragment.showTranslationText) {
                    quranFragment.slideOutPanel();
                }
            } catch (Exception unused) {
            }
        }
    }
}
