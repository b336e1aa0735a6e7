/*
 * Keeps the list flags in step with the shared player for the item at its stored position. When
 * the player becomes ready, it sets that item's favorite flag only if the item is still
 * adapter.playingPosition, and clears its selected flag either way. When playback ends, it clears
 * the favorite flag, stops and rewinds the player and refreshes the list. The other callbacks do
 * nothing.
 */
package app.melody;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

public final class PlayerStateListener implements Player.Listener {
    public final MelodyAdapter adapter;
    public final int position;

    public PlayerStateListener(MelodyAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        int position = this.position;
        // 3: ready
        if(playbackState == 3) {
            // Example: if a listener for position 2 is still attached when the user taps position
            // 5, then once 5 becomes ready that listener sees 5 ≠ 2 and clears item 2 instead of
            // marking it.
            if(this.adapter.playingPosition.intValue() == position) {
                ((ContentItem)this.adapter.items.get(position)).setFavorite(Boolean.TRUE);
                ((ContentItem)this.adapter.items.get(position)).selected = false;
            }
            else {
                ((ContentItem)this.adapter.items.get(position)).setFavorite(Boolean.FALSE);
                ((ContentItem)this.adapter.items.get(position)).selected = false;
            }

            this.adapter.notifyDataSetChanged();
        }

        // 4: ended
        if(playbackState == 4) {
            ((ContentItem)this.adapter.items.get(position)).setFavorite(Boolean.FALSE);
            this.adapter.player.stop();
            this.adapter.player.seekToDefaultPosition();
            this.adapter.notifyDataSetChanged();
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }
}
