/*
 * The locale id picks the tafseer table: 1 uses tefsir, 8 uses tafseer_ar_katheer, and any other
 * value uses tafseer_en_saheeh. If the repository has that table, a title is built from the surah
 * name and ayah number, and the HTML text is shown in a dialog. Otherwise, when connected, the
 * table is fetched with TranslationDownloadTask.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.util5.AppUtils;

/**
 * Shows the tafseer of the current verse, or downloads the tafseer table
 * for the current locale when it is not there yet.
 */
public final class TafseerClickListener implements View.OnClickListener {
    public final KuranPageFragment screen;

    public TafseerClickListener(KuranPageFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment fragment = screen;
        int localeId = fragment.localeId;
        String tafseerId;
        if (localeId == 1) {
            tafseerId = "tefsir";
        } else if (localeId == 8) {
            tafseerId = "tafseer_ar_katheer";
        } else {
            tafseerId = "tafseer_en_saheeh";
        }

        if (fragment.quranRepository.translationTableExists(tafseerId)) {
            try {
                // The loading dialog is dismissed first, and any error from that is ignored.
                fragment.activityRef().loadingDialog.dismiss();
            } catch (Exception ignored) {}

            AlertDialog alertDialog = new AlertDialog.Builder(fragment.activityRef()).create();
            try {
                StringBuilder sb;
                // Locale 4 orders the title as name, word, ayah: surah 2 ayah 255 gives "<name>
                // <ayet>  255. ", while other locales give "<name> 255. <ayet>".
                if (fragment.localeId == 4) {
                    sb = new StringBuilder();
                    // surahInfos is 0-based, so surah 1 reads index 0. A null currentVerse throws
                    // and ends in the toast below.
                    sb.append(fragment.surahInfos.get(fragment.currentVerse.surah - 1).name);
                    sb.append(" ");
                    sb.append(fragment.getString(R.string.ayet));
                    sb.append("  ");
                    // String.format with %d uses the default locale, so the digits follow that
                    // locale's number format.
                    sb.append(String.format("%d", fragment.currentVerse.ayah));
                    sb.append(". ");
                } else {
                    sb = new StringBuilder();
                    sb.append(fragment.surahInfos.get(fragment.currentVerse.surah - 1).name);
                    sb.append(" ");
                    sb.append(String.format("%d", fragment.currentVerse.ayah));
                    sb.append(". ");
                    sb.append(fragment.getString(R.string.ayet));
                }
                alertDialog.setTitle(sb.toString());
                // Flag 0 is Html.FROM_HTML_MODE_LEGACY; the tafseer is looked up by verse id, not
                // by surah and ayah.
                alertDialog.setMessage(Html.fromHtml(fragment.quranRepository.getTafseer(fragment.currentVerse.id).text, 0));
                alertDialog.setCancelable(true);
                // -1 and -3 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEUTRAL.
                alertDialog.setButton(-1, fragment.getString(R.string.ok_action), new DismissListener());
                alertDialog.setButton(-3, fragment.getString(R.string.share), new DismissDialogListener());
            } catch (Exception ex) {
                // Any error while building the dialog ends here, before anything is shown.
                Toast.makeText(fragment.activityRef(), "Error while getting tafseer:" + ex.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // If show throws, for example because the activity's window is gone, the error is
                // ignored; the method returns in both cases.
                alertDialog.show();
                return;
            } catch (Exception ignored) {
                return;
            }
        }

        // This is reached only when the table is missing, and the download gets the same table id
        // chosen above.
        if (AppUtils.isConnectedOrTv(fragment.activityRef())) {
            Toast.makeText(fragment.activityRef(), fragment.getString(R.string.tafseer_missing), Toast.LENGTH_SHORT).show();
            new TranslationDownloadTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, tafseerId);
        } else {
            Toast.makeText(fragment.activityRef(), fragment.getString(R.string.tafseer_downloading), Toast.LENGTH_SHORT).show();
        }
    }
}
