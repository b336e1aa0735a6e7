/*
 * Confirm button listener that starts a DeleteFilesThread for the host and the list position
 * captured when the dialog was built. It then closes the dialog.
 */
package app.quran.ui2;

import android.content.DialogInterface;

/**
 * Onaylandığında seçilen konum için iş parçacığını başlatır ve iletişim kutusunu kapatır.
 */
public final class DownloadConfirmListener2 implements DialogInterface.OnClickListener {
	public final AudioPlayClickListener host;
	/**
	 * Row index chosen by the user, handed unchanged to DeleteFilesThread.
	 */
	public final int position;

	public DownloadConfirmListener2(AudioPlayClickListener host, int position) {
		this.host = host;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		host.getClass();
		new DeleteFilesThread(host, position).start();
		dialog.dismiss();
	}
}
