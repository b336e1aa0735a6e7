/*
 * Click handler that closes the owner's popup dialog and ignores any exception raised while
 * dismissing it.
 */
package app.amel;

import android.view.View;

public final class DismissEditDialogSecondListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public DismissEditDialogSecondListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		try {
			owner.popupDialog.dismiss();
		} catch (Exception ignored) {
		}
	}
}
