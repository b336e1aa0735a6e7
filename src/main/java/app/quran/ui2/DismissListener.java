package app.quran.ui2;

/**
 * Bir iletişim kutusunu kapatmak için Dinleyici.
 */
public final class DismissListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(android.content.DialogInterface dialog, int which) {
		// Dismiss failures are ignored, and the clicked button does not matter.
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
