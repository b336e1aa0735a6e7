/*
 * Clears the juz, page and surah autocomplete fields of the loading dialog whenever focus changes
 * on the view this listener is attached to.
 */
package app.quran.ui2;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.draverio.ezanvakti.R;

// 検索入力欄のフォーカス変化時に各フィールドのテキストをクリアするフォーカス変化リスナー
public final class SearchFieldFocusListener implements View.OnFocusChangeListener {
    public final QuranFragment reader;

    public SearchFieldFocusListener(QuranFragment player) {
        this.reader = player;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Does nothing while isPaused is set. Otherwise the fields are cleared on both gaining
        // and losing focus.
        if (reader.isPaused) return;
        // If the dialog or a field is missing, the exception stops the remaining fields from being
        // cleared and is ignored.
        try {
            ((AutoCompleteTextView) reader.activityRef().loadingDialog.findViewById(R.id.juczAutoCompleteTextView)).setText("");
            ((AutoCompleteTextView) reader.activityRef().loadingDialog.findViewById(R.id.pageAutoCompleteTextView)).setText("");
            ((AutoCompleteTextView) reader.activityRef().loadingDialog.findViewById(R.id.surahAutoCompleteTextView)).setText("");
        } catch (Exception ignored) {
        }
    }
}
