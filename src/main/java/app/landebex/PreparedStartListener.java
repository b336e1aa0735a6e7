/*
 * Starts the picker's preview once the MediaPlayer reports that it is prepared, with looping
 * turned off so the sound plays a single time.
 */
package app.landebex;

import android.media.MediaPlayer;

public final class PreparedStartListener implements MediaPlayer.OnPreparedListener {
    public final SoundItemClickListener holder;

    public PreparedStartListener(SoundItemClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        AlertSoundPicker picker = holder.picker;
        picker.player.setLooping(false);
        picker.player.start();
    }
}
