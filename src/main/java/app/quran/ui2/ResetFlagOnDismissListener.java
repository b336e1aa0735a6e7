/*
 * Clears hasPageAdapter when the dialog closes. StopPlaybackClickListener checks that flag before
 * notifying pageAdapter.
 */
package app.quran.ui2;

/**
 * İletişim kutusu kapandığında sayfa adaptörü bayrağını sıfırlar.
 */
public final class ResetFlagOnDismissListener implements android.content.DialogInterface.OnDismissListener {
	public final KuranPageFragment host;

	public ResetFlagOnDismissListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onDismiss(android.content.DialogInterface dialog) {
		host.hasPageAdapter = false;
	}
}
