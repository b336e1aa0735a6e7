/*
 * Click handler that closes the fragment's main dialog and swallows any exception from dismiss,
 * such as when the dialog is null.
 */
package app.amel;

import android.view.View;

public final class DismissMainDialogListener implements View.OnClickListener
{
	public final AmelFragment owner;

	public DismissMainDialogListener(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
        AmelFragment fragment = owner;
    	try {
    		fragment.mainDialog.dismiss();
    	} catch (Exception e) {}
	}
}
