/*
 * Shows the current verse's translations in an alert dialog, or a snackbar asking for a selection
 * when none can be shown. Each translation except sourceIndex 10 becomes its source name, the
 * HTML-stripped text and a blank line. Any loading dialog on the activity is dismissed first, and
 * nothing else happens when there is no current verse.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;

import app.io.StringUtils2;

public final class TranslationDialogListener implements View.OnClickListener {
    public final KuranPageFragment reader;

    public TranslationDialogListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onClick(View v) {
        KuranPageFragment ref = reader;
        ref.getClass();

        try {
            // Dismiss failures, such as when there is no loading dialog, are ignored.
            ref.activityRef().loadingDialog.dismiss();
        } catch (Exception e) {
        }

        StringBuilder translation = new StringBuilder();

        if (ref.currentVerse != null) {
            // Source index 10 is skipped in the dialog
            if (!ref.currentVerse.translations.isEmpty() && (ref.currentVerse.translations.size() != 1 || (ref.currentVerse.translations.get(0)).sourceIndex != 10)) {
                int i = 0;
                while (i < ref.currentVerse.translations.size()) {
                    if ((ref.currentVerse.translations.get(i)).sourceIndex != 10) {
                        translation.append(ref.surahNames[(ref.currentVerse.translations.get(i)).sourceIndex]).append("\n").append(Html.fromHtml(ref.currentVerse.translations.get(i).text, 0)).append("\n\n");
                    }
                    ++i;
                }

                AlertDialog builder = new AlertDialog.Builder(ref.activityRef()).create();
                String title;
                // localeId 4 puts the label before the number, as "name label  5. ". Other locales
                // place the ayah number from StringUtils2.appendFormat between the name and the
                // label.
                if (ref.localeId == 4) {
                    title = ref.surahInfos.get(ref.currentVerse.surah - 1).name + " " + ref.getString(R.string.sure_ayeti) + "  " + String.format("%d", ref.currentVerse.ayah) + ". ";
                } else {
                    StringBuilder titleBuilder = new StringBuilder();
                    titleBuilder.append(ref.surahInfos.get(ref.currentVerse.surah - 1).name).append(" ");
                    StringUtils2.appendFormat("%d", new Object[]{ref.currentVerse.ayah}, titleBuilder, ". ");
                    titleBuilder.append(ref.getString(R.string.sure_ayeti));
                    title = titleBuilder.toString();
                }
                builder.setTitle(title);
                builder.setMessage(translation);
                builder.setCancelable(true);
                builder.setButton(DialogInterface.BUTTON_POSITIVE, ref.getString(R.string.tamam), new DismissDialogListener());
                // The negative button is added only outside sure mode; the positive button only
                // closes the dialog.
                if (!ref.isSureMode) {
                    builder.setButton(DialogInterface.BUTTON_NEGATIVE, ref.getString(R.string.voc), new DismissListener());
                }

                // The neutral button passes control to a TranslationLanguageClickListener for the
                // same fragment.
                builder.setButton(DialogInterface.BUTTON_NEUTRAL, ref.getString(R.string.set_lang_title), new TranslationLanguageClickListener(reader));

                try {
                    // If showing the dialog fails, the error is ignored and no dialog appears.
                    builder.show();
                } catch (Exception ignored) {
                }
            } else {
                Snackbar bar = Snackbar.make(ref.activityRef().findViewById(R.id.top), "There is no selected translation. Please select at least one translation.", Snackbar.LENGTH_LONG);
                bar.setAction(ref.getString(R.string.select), new SwitchModeClickListener(reader)).show();
            }
        }
    }
}
