/*
 * Returning false tells MediaPlayer the error was not handled, so it then calls its completion
 * listener if one is set.
 */
package app.quran.ui2;

/**
 * MediaPlayer hatalarını işlemeden false döndürür.
 */
public final class IgnoreErrorListener implements android.media.MediaPlayer.OnErrorListener {
	@Override
	public final boolean onError(android.media.MediaPlayer player, int what, int extra) {
		return false;
	}
}
