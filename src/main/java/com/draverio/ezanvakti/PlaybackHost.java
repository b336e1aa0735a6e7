package com.draverio.ezanvakti;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * What CevsenOkuyanActivity asks of the bound com.draverio.sesservisi.CevsenService: chapter
 * (bab) playback of the single cevsen.mp3. The service runs in the app's process, so its binder
 * is a PlaybackCallback and asInterface hands it back as it is.
 */
public interface PlaybackHost {
	/** A client is (again) attached: cancels a deferred stop and rebroadcasts the playing bab. */
	void onBufferReady() throws RemoteException;
	boolean isPlaying() throws RemoteException;
	/** A client leaves: the service stops now, or after playback when it is playing. */
	void onStopRequested() throws RemoteException;
	void prepare() throws RemoteException;
	void stop() throws RemoteException;
	/** Pauses while playing, resumes while paused. */
	void pause() throws RemoteException;
	/** Starts playback at the 1-based bab. */
	void selectChapter(int chapterIndex) throws RemoteException;
	int getChapterNumber() throws RemoteException;

	abstract class PlaybackCallback extends Binder implements PlaybackHost {
		public static PlaybackHost asInterface(IBinder binder) {
			return binder instanceof PlaybackHost ? (PlaybackHost) binder : null;
		}
	}
}
