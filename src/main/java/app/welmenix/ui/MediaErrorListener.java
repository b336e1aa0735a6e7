/*
 * Returning true marks every MediaPlayer error as handled, so the player does not go on to call
 * its completion listener.
 */
package app.welmenix.ui;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(
            MediaPlayer mp, int what, int extra
    ) {
        return true;
    }
}
