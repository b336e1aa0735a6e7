/*
 * Reports every MediaPlayer error as handled by returning true, so the player's completion
 * listener is not called.
 */
package app.landebex;

import android.media.MediaPlayer;

public final class ErrorIgnoringListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer player, int what, int extra) {
        return true;
    }
}
