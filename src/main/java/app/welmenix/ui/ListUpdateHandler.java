/*
 * Main-thread handler for WelmenixListFragment: on message 1 it builds a new
 * WelmenixHistoryAdapter over the fragment's items and sets it on the list view.
 */
package app.welmenix.ui;

import android.os.Handler;
import android.os.Message;

public final class ListUpdateHandler extends Handler {
	public final WelmenixListFragment owner;

	public ListUpdateHandler(WelmenixListFragment fragment) {
		super();
		this.owner = fragment;
	}

	@Override
	public final void handleMessage(Message message) {
		// While items is null the message is ignored and the list keeps its current adapter.
		if(message.what == 1 && this.owner.items != null) {
			this.owner.listView.setAdapter(new WelmenixHistoryAdapter(this.owner, this.owner.getHostActivity(), this.owner.items));
		}
	}
}
