/*
 * Button handler that cancels its dialog, which also fires that dialog's cancel listener, if any.
 */
package app.welmenix.ui;

import android.content.DialogInterface;

public final class CancelDialogListener2 implements DialogInterface.OnClickListener {

    public CancelDialogListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int arg1) {
        dialogInterface.cancel();
    }
}
