/*
 * Click handler that asks the fragment to show the item list for its currently selected record.
 */
package app.amel;

import android.view.View;

public final class ShowRecordListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public ShowRecordListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		AmelFragment fragment = owner;
		fragment.showItemList(fragment.selectedItem);
	}
}
