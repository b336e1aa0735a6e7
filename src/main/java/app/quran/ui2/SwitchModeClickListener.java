/*
 * Opens the host's list dialog with type 3 when clicked.
 */
package app.quran.ui2;

/**
 * Liste iletişim kutusunu 3 numaralı türle açar.
 */
public final class SwitchModeClickListener implements android.view.View.OnClickListener {
	public final KuranPageFragment host;

	public SwitchModeClickListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View view) {
		host.showListDialog(3);
	}
}
