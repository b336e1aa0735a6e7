/*
 * Closes the fragment's main dialog and ignores any exception thrown by dismiss.
 */
package app.amel;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public DismissDialogListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.fragment.mainDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
