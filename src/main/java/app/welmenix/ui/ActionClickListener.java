/*
 * Stops the owning HalakaFragment's playback on click, then sends empty message 1 to that
 * fragment's timerHandler.
 */
package app.welmenix.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
	public final HalakaFragment owner;

	public ActionClickListener(HalakaFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.owner.stopPlayback();
		this.owner.timerHandler.sendEmptyMessage(1);
	}
}
