/*
 * Passes media player errors to AmelUyariActivity.allowInfo. Its boolean result tells MediaPlayer
 * whether the error was handled.
 */
package app.amel;

import android.media.MediaPlayer;

import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener
{
	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		return AmelUyariActivity.allowInfo(player, what, extra);
	}
}
