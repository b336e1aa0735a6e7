package app.media3;

import android.media.MediaPlayer;

public final class VolumeTask implements Runnable
{
    public final boolean muted;
    public final VideoPlayer player;

    public VolumeTask(final VideoPlayer player, final boolean muted)
    {
        this.player = player;
        this.muted = muted;
    }

    /*
     * this method stores the mute state and applies it to the backend's volume.
     * it does nothing when the player is released or has no backend.
     */

    public final void run()
    {
        if(!this.player.released && this.player.backend != null)
        {
            try
            {
                // The flag is stored before the MediaPlayer is checked, so it reflects the request
                // even when no MediaPlayer exists.
                this.player.muted = this.muted;
                final MediaPlayer mediaPlayer = ((PlayerWrapper) this.player.backend).mediaPlayer;
                if (mediaPlayer != null)
                {
                    float volume;
                    // Only two levels are ever set: muted gives 0.0 and unmuted gives full 1.0 on
                    // both channels. A throw from setVolume is swallowed after the flag was
                    // already stored.
                    if (this.muted)
                    {
                        volume = 0.0F;
                    }
                    else
                    {
                        volume = 1.0F;
                    }
                    mediaPlayer.setVolume(volume, volume);
                }
            }
            catch (Throwable ignored)
            {
            }
        }

    }
}
