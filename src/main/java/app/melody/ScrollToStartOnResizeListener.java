package app.melody;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps a home row scrolled to its start when the row's width changes, e.g. on rotation.
 */
public final class ScrollToStartOnResizeListener implements View.OnLayoutChangeListener {
	public final RecyclerView recyclerView;

	public ScrollToStartOnResizeListener(RecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}

	@Override
	public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (right - left != oldRight - oldLeft) {
			recyclerView.scrollToPosition(0);
		}
	}
}
