/*
 * Starts playback as soon as the MediaPlayer reports that preparation has finished.
 */
package app.quran.ui2;

/**
 * MediaPlayer hazırlandığında otomatik başlat.
 */
public final class StartOnPreparedListener implements android.media.MediaPlayer.OnPreparedListener {
	@Override
	public final void onPrepared(android.media.MediaPlayer player) {
		player.start();
	}
}
