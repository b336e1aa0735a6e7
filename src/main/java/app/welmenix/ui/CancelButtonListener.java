/*
 * A dialog button handler that cancels its dialog, whichever button was pressed.
 */
package app.welmenix.ui;

public final class CancelButtonListener implements android.content.DialogInterface.OnClickListener {

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
