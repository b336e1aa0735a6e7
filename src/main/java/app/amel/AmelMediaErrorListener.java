/*
 * Passes the player and both error codes to AmelUyariActivity.allowError and returns its answer.
 */
package app.amel;

import android.media.MediaPlayer;

import com.draverio.ezanvakti.ameldefteri.AmelUyariActivity;

public final class AmelMediaErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        return AmelUyariActivity.allowError(mediaPlayer, i, i2);
    }
}
