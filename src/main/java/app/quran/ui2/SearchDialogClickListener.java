package app.quran.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Save button: stores the entered note text.
 */
public final class SearchDialogClickListener implements View.OnClickListener {
    public final KuranPageFragment owner;
    public final EditText searchField;

    public SearchDialogClickListener(KuranPageFragment fragment, EditText field) {
        owner = fragment;
        searchField = field;
    }

    @Override
    public void onClick(View v) {
        KuranPageFragment f = owner;
        String strTmp = null;
        // Empty input stores null rather than an empty string, so clearing the field sets the note
        // to null.
        if (!TextUtils.isEmpty(searchField.getText().toString()))
            strTmp = searchField.getText().toString();
        // The note goes to the verse the note dialog was opened for (EditNoteClickListener's
        // currentVerse); it is saved before the dialog closes and the page entry is refreshed.
        f.currentVerse.note = strTmp;
        f.quranRepository.saveNote(f.currentVerse);
        f.activityRef().detailDialog.dismiss();
        f.updatePageEntry(f.currentVerse);
    }
}
