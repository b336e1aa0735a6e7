/*
 * Dialog button handler that only closes the dialog and ignores any exception thrown by dismiss.
 */
package app.amel;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
