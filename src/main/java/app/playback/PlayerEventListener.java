package app.playback;

import com.google.android.exoplayer2.Player;

/**
 * Merges the player listener and two further callback interfaces into a single type.
 */
public interface PlayerEventListener extends Player.Listener, com.google.android.exoplayer2.source.H_2,
    com.google.android.exoplayer2.drm.e_2 {

}
