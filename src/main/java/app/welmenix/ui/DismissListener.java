/*
 * A dialog button handler that only dismisses its dialog, whichever button was pressed.
 */
package app.welmenix.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
