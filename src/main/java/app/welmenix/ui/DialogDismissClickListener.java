/*
 * View click handler that dismisses the dialog given at construction and swallows any exception
 * dismiss throws.
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
