/*
 * Dialog button handler that only closes the dialog and swallows any exception thrown by dismiss.
 */
package app.amel;

import android.content.DialogInterface;

public final class CloseDialogSecondListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			dialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
