/*
 * Click handler that calls the fragment's showItemList with whatever record is selected at the
 * time of the click.
 */
package app.amel;

import android.view.View;

public final class ShowRecordSecondListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public ShowRecordSecondListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		AmelFragment fragment = owner;
		fragment.showItemList(fragment.selectedItem);
	}
}
