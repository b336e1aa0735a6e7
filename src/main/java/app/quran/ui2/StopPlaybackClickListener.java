/*
 * Stops recitation when clicked. It broadcasts a stop to the notification, stops the player and
 * resets the follow and scroll state. It then clears the current and selected verse, updates the
 * header, shows the play icon, refreshes the page list and unblocks D-pad scrolling.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.kuran.ui.KuranScrollView;

/**
 * Ses çalmayı durdurmak için tıklama dinleyicisi.
 */
public final class StopPlaybackClickListener implements android.view.View.OnClickListener {
	public final KuranPageFragment host;

	public StopPlaybackClickListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View view) {
		QuranFragment host = this.host;
		// The local broadcast goes out before the player is stopped, so the notification is told
		// even if stop throws.
		broadcast.BroadcastSender.send("com.draverio.ezanvakti.kuran.notification.stop", broadcast.LocalBroadcast.getInstance(host.activityRef()));
		// A failure stopping the player is ignored, and the flag, icon, verse, header and button
		// resets below still run.
		try {
			host.audioPlayer.stop();
		} catch (Exception e) {
		}
		try {
			host.skipSave = false;
			host.arrowFollowing = false;
			host.skipCursor = false;
			((android.widget.ImageButton) host.rootView.findViewById(R.id.locksc)).setImageResource(R.drawable.ic_replay_white_24dp);
			// The scroll task is cancelled only when it is running, and the flag is cleared first.
			if (host.autoScrolling) {
				host.autoScrolling = false;
				host.scrollTask.cancel();
			}
			host.cursorImage.setVisibility(android.view.View.GONE);
		} catch (Exception e) {
		}
		// Both verses are cleared before updateHeader, so the header shows no selection.
		host.currentVerse = null;
		host.selectedVerse = null;
		host.updateHeader();
		((android.widget.ImageButton) host.rootView.findViewById(R.id.btncance)).setImageResource(R.drawable.ic_play_arrow_white_24dp);
		// hasPageAdapter is cleared by ResetFlagOnDismissListener, so the list is refreshed only
		// while its dialog is open.
		if (host.hasPageAdapter) {
			host.pageAdapter.notifyDataSetChanged();
		}
		KuranScrollView scrollView = host.scrollView;
		if (scrollView != null) {
			scrollView.setDpadBlocked(false);
		}
		host.isPaused = false;
	}
}
