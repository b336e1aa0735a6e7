/*
 * Runs the fragment's search with the texts of the name and link fields.
 */
package app.quran;

import android.text.Editable;
import android.view.View;

import java.util.Objects;

public final class SubmitSearchClickListener implements View.OnClickListener {
    public final KhatmFragment fragment;

    public SubmitSearchClickListener(KhatmFragment khatmFragment) {
        this.fragment = khatmFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Editable text = fragment.nameEditText.getText();
        // Only the name text is checked; a null name throws, and the link text is used as given.
        Objects.requireNonNull(text);
        fragment.search(text.toString(), fragment.linkEditText.getText().toString());
    }
}
