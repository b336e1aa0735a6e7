/*
 * Dismisses the dialog it was built with when the view is tapped, and ignores any exception from
 * dismiss().
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
