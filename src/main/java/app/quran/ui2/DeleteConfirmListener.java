/*
 * Dialog button listener that passes its dialog to QuranFragment.onDownloadConfirmed along with
 * the host fragment, ignoring which button was pressed.
 */
package app.quran.ui2;

/**
 * Onay düğmesine basıldığında işlemi QuranFragment'a iletir.
 */
public final class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
	public final QuranFragment host;

	public DeleteConfirmListener(QuranFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		QuranFragment.onDownloadConfirmed(this.host, dialog);
	}
}
