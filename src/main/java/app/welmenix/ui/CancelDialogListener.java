/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package app.welmenix.ui;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
