// Stand-in for PlayerWrapper, the Pangle SDK's MediaPlayer backend (bundled copy, renamed); only the members the bundled code calls.
package app.media3;

import android.media.MediaPlayer;

public class PlayerWrapper extends PlayerBase {
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public PlayerWrapper() {
        PlayerEventForwarder forwarder = new PlayerEventForwarder(this);
        mediaPlayer.setOnBufferingUpdateListener(forwarder);
        mediaPlayer.setOnCompletionListener(forwarder);
        mediaPlayer.setOnErrorListener(forwarder);
        mediaPlayer.setOnInfoListener(forwarder);
        mediaPlayer.setOnPreparedListener(forwarder);
        mediaPlayer.setOnSeekCompleteListener(forwarder);
        mediaPlayer.setOnVideoSizeChangedListener(forwarder);
    }
}
