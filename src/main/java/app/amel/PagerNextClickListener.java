/*
 * On the dialog's first page moves to the second; on any other page returns the main pager to its
 * first page and dismisses the popup, ignoring a failed dismiss.
 */
package app.amel;

import android.view.View;

public final class PagerNextClickListener implements View.OnClickListener {

	public final AmelFragment fragment;

	public PagerNextClickListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (fragment.dialogPager.getCurrentItem() == 0) {
			fragment.dialogPager.setCurrentItem(1);
		} else {
			if (fragment.pager.getCurrentItem() > 0)
				fragment.pager.setCurrentItem(0);
			try {
				fragment.popupDialog.dismiss();
			}
			catch (Exception ignored) { }
		}
	}
}
