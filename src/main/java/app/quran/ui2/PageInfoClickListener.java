/*
 * Opens the page information dialog. It closes any loading dialog, builds a new untitled dialog
 * from help_mushaf and stores it on the activity as pageDialog. It sets the title from the current
 * verse's surah, then wires three text rows: one to tafsir, one to translation and one that
 * dismisses the dialog.
 */
package app.quran.ui2;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

import java.util.Objects;

import model.Surah;

public final class PageInfoClickListener implements View.OnClickListener {
    public final QuranFragment owner;

    public PageInfoClickListener(QuranFragment quranFragment) {
        this.owner = quranFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuranFragment quranFragment = this.owner;
        quranFragment.getClass();
        try {
            // A missing or already closed loading dialog is ignored.
            quranFragment.activityRef().loadingDialog.dismiss();
        } catch (Exception unused) {
        }
        // Replaces the activity's pageDialog reference, so the dismiss listener attached below
        // acts on this new dialog.
        quranFragment.activityRef().pageDialog = new Dialog(quranFragment.activityRef());
        Window window = quranFragment.activityRef().pageDialog.getWindow();
        Objects.requireNonNull(window);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        window.requestFeature(1);
        quranFragment.activityRef().pageDialog.setContentView(R.layout.help_mushaf);
        TextView textView = (TextView) quranFragment.activityRef().pageDialog.findViewById(R.id.HelpTitle);
        // With no surah list loaded, the title keeps its layout text.
        if (quranFragment.surahInfos != null) {
            try {
                // The surah number is 1-based and the list is 0-based, so surah 2 reads index 1.
                // For ayah 10, locale 4 gives "name page 10. " and every other locale gives "name
                // 10. page".
                textView.setText(quranFragment.localeId == 4 ? (((Surah) quranFragment.surahInfos.get(quranFragment.currentVerse.surah - 1)).name + " " + quranFragment.getString(R.string.page) + " " + String.format("%d", Integer.valueOf(quranFragment.currentVerse.ayah)) + ". ") : (((Surah) quranFragment.surahInfos.get(quranFragment.currentVerse.surah - 1)).name + " " + String.format("%d", Integer.valueOf(quranFragment.currentVerse.ayah)) + ". " + quranFragment.getString(R.string.page)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        ((TextView) quranFragment.activityRef().pageDialog.findViewById(R.id.text1)).setOnClickListener(new TafseerClickListener((KuranPageFragment) quranFragment));
        ((TextView) quranFragment.activityRef().pageDialog.findViewById(R.id.text2)).setOnClickListener(new TranslationDialogListener((KuranPageFragment) quranFragment));
        ((TextView) quranFragment.activityRef().pageDialog.findViewById(R.id.text3)).setOnClickListener(new WelmenixDismissClickListener(quranFragment));
        // A failure to show, for example after the activity has gone, is ignored.
        try {
            quranFragment.activityRef().pageDialog.show();
        } catch (Exception unused2) {
        }
    }
}
