/*
 * Sizes the bead pager to its container's measured width and height, then jumps to page 444444,
 * reaching both views through the listener's owner fragment.
 */
package app.welmenix.ui;

import android.widget.RelativeLayout;

public final class PagerLayoutRunnable implements Runnable {
	public final LayoutChangeListener owner;

	public PagerLayoutRunnable(LayoutChangeListener listener) {
		this.owner = listener;
	}

	@Override
	public final void run() {
		this.owner.owner.pager.setLayoutParams(new RelativeLayout.LayoutParams(this.owner.owner.pagerContainer.getMeasuredWidth(), this.owner.owner.pagerContainer.getMeasuredHeight()));
		this.owner.owner.pager.setCurrentItem(444444);
	}
}
