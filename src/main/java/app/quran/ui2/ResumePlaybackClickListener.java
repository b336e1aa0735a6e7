package app.quran.ui2;

import com.draverio.ezanvakti.R;

/**
 * Seçili ayetten itibaren sesli okumayı başlatır.
 */
public final class ResumePlaybackClickListener implements android.view.View.OnClickListener {
	public final KuranPageFragment host;

	public ResumePlaybackClickListener(KuranPageFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(android.view.View view) {
		host.highlightVerse = host.currentVerse;
		host.quranRepository.getNextVerse(host.highlightVerse);
		// maxOffset stays 114007 unless online hatim or asir mode is on and endIndex lies after
		// the selected verse.
		int maxMillis = 114007;
		if (host.isOnlineHatim || host.isAsirMode) {
			if (host.endIndex > host.highlightVerse.id) {
				maxMillis = host.endIndex;
			}
		}
		host.maxOffset = maxMillis;
		host.isPaused = false;
		// Any exception while closing the list dialog is ignored, so playback still starts.
		try {
			host.activityRef().loadingDialog.dismiss();
		} catch (Exception e) {
		}
		try {
			if (host.audioPlayer != null && host.audioPlayer.isLooping()) {
				((android.widget.ImageButton) host.rootView.findViewById(R.id.locksc)).setImageResource(R.drawable.ic_replay_white_24dp);
				host.audioPlayer.restart();
			}
		} catch (Exception e2) {
		}
		host.playCurrentAudio();
	}
}
