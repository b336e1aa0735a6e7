/*
 * Stops the preview for one list item: it clears only that item's favorite flag, stops the shared
 * player, rewinds it to its default position and refreshes the list. Selected flags and
 * playingPosition are left as they are.
 */
package app.melody;

import android.view.View;

import com.google.android.exoplayer2.SimpleExoPlayer;

public final class StopSoundClickListener implements View.OnClickListener {
    public final MelodyAdapter adapter;
    public final int position;

    public StopSoundClickListener(MelodyAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ((ContentItem)adapter.items.get(this.position)).setFavorite(Boolean.FALSE);
        SimpleExoPlayer player = adapter.player;
        player.stop();
        player.seekToDefaultPosition();
        adapter.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
    }
}
