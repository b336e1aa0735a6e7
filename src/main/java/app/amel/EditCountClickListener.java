/*
 * Takes the integer typed in the popup dialog and stores it in a record's pages or start page, as
 * chosen by mode. It then shows both values in the main dialog, calls showEndDate and closes the
 * popup.
 */
package app.amel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

public final class EditCountClickListener implements View.OnClickListener
{
	public final AmelFragment owner;
	/**
	 * A mode of 0 writes pages and a mode of 1 writes startPage. Any other value changes neither
	 * field but still refreshes the views and closes the popup.
	 */
	public final int mode;

	public EditCountClickListener(AmelFragment owner, int mode) {
		this.owner = owner;
		this.mode = mode;
	}

	@Override
	public final void onClick(View view) {
		AmelFragment fragment = this.owner;
		// The input must be a plain integer, or the click returns before any field or view is
		// changed.
		int value;
		try {
			value = Integer.parseInt(((EditText)fragment.popupDialog.findViewById(R.id.txtnote)).getText().toString());
		} catch (NumberFormatException e) {
			return;
		}

		AmelRecord amelItem = fragment.editItem;
		// When the fragment's own mode is 2, the selected item is edited instead of editItem.
		if (fragment.mode == 2) {
			amelItem = fragment.selectedItem;
		}

		if (this.mode == 0) {
			amelItem.pages = value;
		}

		if (this.mode == 1) {
			amelItem.startPage = value;
		}

		((TextView)fragment.mainDialog.findViewById(R.id.count)).setText(String.format("%d", amelItem.pages));

		((TextView)fragment.mainDialog.findViewById(R.id.startpage)).setText(String.format("%d", amelItem.startPage));

		// showEndDate runs after the field is set, so it receives the new value. For example,
		// typing 20 with mode 0 sets pages to 20 before showEndDate is called.
		fragment.showEndDate(amelItem);
		try {
			fragment.popupDialog.dismiss();
		} catch (Exception e) {
		}
	}
}
