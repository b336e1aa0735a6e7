/*
 * Merges player, media-source and DRM-session event callbacks into one type that a single listener
 * object can implement.
 */
package app.playback;

import com.google.android.exoplayer2.Player;

public interface PlayerEventListener extends Player.Listener, com.google.android.exoplayer2.source.MediaSourceEventListener,
    com.google.android.exoplayer2.drm.DrmSessionEventListener {

}
