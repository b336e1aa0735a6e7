package app.quran.ui2;

import android.content.DialogInterface;

/** The translation dialog's language button: opens the list of translations to choose from. */
public final class TranslationLanguageClickListener implements DialogInterface.OnClickListener {
    public final KuranPageFragment reader;

    public TranslationLanguageClickListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        reader.showListDialog(3);
    }
}
