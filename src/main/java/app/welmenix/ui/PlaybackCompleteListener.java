/*
 * At the end of a non-looping track, the button returns to play and both flags clear, so the next
 * tap starts playback anew. The field i is set to 1 in every case.
 */
package app.welmenix.ui;

import android.media.MediaPlayer;

import com.draverio.ezanvakti.R;

public final class PlaybackCompleteListener implements MediaPlayer.OnCompletionListener {

    public final HalakaFragment owner;

    public PlaybackCompleteListener(HalakaFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        HalakaFragment fragment = owner;
        boolean looping = mp.isLooping();
        if (!looping) {
            fragment.playButton.setImageResource(R.drawable.ic_play_white_24dp);
            fragment.isPlaying = false;
            fragment.busy = false;
        }
        fragment.i = 1;
    }
}
