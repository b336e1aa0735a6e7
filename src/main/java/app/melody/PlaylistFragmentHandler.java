package app.melody;

import android.os.Handler;
import android.os.Message;

public final class PlaylistFragmentHandler extends Handler {
	public final ListScreen owner;

	public PlaylistFragmentHandler(ListScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			owner.refreshPlus();

			// refreshPlus runs for every message. Playlists are filled only for message 0 while
			// not paused (onResume fills them then), and exceptions are ignored.
			if (!owner.paused && message.what == 0) {
				owner.populatePlaylists();
			}
		} catch (Exception e) {
		}
	}
}
