/*
 * Handles the fragment's page messages and ignores every message while the fragment is paused.
 * Exceptions raised while handling a message are swallowed.
 */
package app.amel;

import android.content.Context;

import android.os.Handler;
import android.os.Message;

public final class PagerHandler extends Handler
{
	public final AmelFragment owner;

	public PagerHandler(AmelFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		AmelFragment fragment = owner;
		if (!fragment.paused) {
			try {
				// 0: items loaded; 54 / 55: switch to the second / first page
				switch (message.what) {
				// Rebuilds the list adapter from fragment.items, attaches it and sets the pager's
				// change listener.
				case 0:
					fragment.listAdapter = new PageListAdapter(fragment, fragment.getActivity(), fragment.items);
					fragment.listView.setAdapter(fragment.listAdapter);
					fragment.pager.setOnPageChangeListener(fragment.dismissHandler);
					// The page picker is shown only while wizardgosterme is false. Setting changed
					// afterwards stops later message 0 rebuilds from showing it again.
					if (!fragment.getActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).getBoolean("wizardgosterme", false) && !fragment.changed) {
						AmelFragment.showPagePicker(fragment);
						fragment.changed = true;
						return;
					}
					return;

				case 54:
					fragment.pager.setCurrentItem(1);
					return;

				case 55:
					fragment.pager.setCurrentItem(0);
					return;

				default:
					return;
				}
			} catch (Exception e) {
			}
		}
	}
}
