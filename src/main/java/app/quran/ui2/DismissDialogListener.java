/*
 * Dialog button handler that closes its dialog for every button, since the which argument is never
 * read.
 */
package app.quran.ui2;

import android.content.DialogInterface;

/**
 * Dismisses the dialog, ignoring failures.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
