/*
 * Click handler that closes the fragment's popup dialog and swallows any exception from dismiss,
 * such as when the dialog is null.
 */
package app.amel;

import android.view.View;

public final class DismissEditDialogListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public DismissEditDialogListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
        AmelFragment fragment = owner;
    	try {
    		fragment.popupDialog.dismiss();
    	} catch (Exception e) {}
	}
}
