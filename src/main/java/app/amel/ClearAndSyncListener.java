/*
 * Confirms a reset. It swaps the host fragment's list to a LoadingAdapter, starts AmelDataClearer
 * on a new thread and then closes the dialog.
 */
package app.amel;

import android.content.DialogInterface;

import app.landebex.LoadingAdapter;

public final class ClearAndSyncListener implements DialogInterface.OnClickListener
{
	public final AmelResetClick owner;

	public ClearAndSyncListener(AmelResetClick owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AmelFragment fragment = this.owner.host;
		// The loading adapter is set before the clearing thread starts, so the list shows it while
		// the data is cleared.
		fragment.listView.setAdapter(new LoadingAdapter(fragment.getActivity()));
		new Thread(new AmelDataClearer(this.owner)).start();
		try {
			dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
