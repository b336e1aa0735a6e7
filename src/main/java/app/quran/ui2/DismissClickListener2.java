/*
 * Clears needsImageDownload first, then closes the dialog and starts the image download, so the
 * flag is already false when the download begins.
 */
package app.quran.ui2;

/**
 * İndirme bayrağını sıfırlar, iletişim kutusunu kapatır ve indirmeyi başlatır.
 */
public final class DismissClickListener2 implements android.content.DialogInterface.OnClickListener {
	public final QuranFragment host;

	public DismissClickListener2(QuranFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		host.needsImageDownload = false;
		dialog.dismiss();
		host.startImageDownload();
	}
}
