/*
 * Dismisses the dialog on any click; an exception thrown by dismiss is caught and dropped, so the
 * click never propagates it.
 */
package app.prayer.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that dismisses a {@link Dialog}.
 */
public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }

    }
}
