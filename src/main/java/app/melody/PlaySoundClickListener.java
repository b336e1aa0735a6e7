/*
 * Starts a streamed preview of one melody in the list. It clears the favorite and selected flags
 * of every item, marks the tapped item selected, and records it as adapter.playingPosition. It
 * then loads a remote MP3 into the adapter's shared player, which starts once it is prepared. A
 * PlayerStateListener bound to the same position reacts when playback becomes ready and when it
 * ends.
 */
package app.melody;

import android.net.Uri;
import android.view.View;

import app.util5.AppUtils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.List;

public final class PlaySoundClickListener implements View.OnClickListener {
    public final MelodyAdapter adapter;
    public final int position;

    public PlaySoundClickListener(MelodyAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The loop also leaves adapter and items assigned for the code after it; with an empty
        // list it exits at once and items.get(position) below throws.
        int index = 0;
        MelodyAdapter adapter;
        List items;
        while(true) {
            adapter = this.adapter;
            items = adapter.items;
            if(index >= items.size()) {
                break;
            }

            ((ContentItem)items.get(index)).setFavorite(Boolean.FALSE);
            ((ContentItem)items.get(index)).selected = false;
            ++index;
        }

        int position = this.position;
        ((ContentItem)items.get(position)).selected = true;
        adapter.notifyDataSetChanged();
        // Set before the listener is added, because PlayerStateListener compares its own position
        // with playingPosition to tell whether it still belongs to the current track.
        adapter.playingPosition = Integer.valueOf(position);
        // Example: an item whose id is 42 gives the base URL followed by /melodies/42.mp3.
        MediaItem mediaItem = MediaItem.fromUri(Uri.parse(AppUtils.getBaseUrl() + "/melodies/" + ((ContentItem)items.get(position)).id + ".mp3"));
        SimpleExoPlayer player = adapter.player;
        player.setMediaItem(mediaItem);
        player.seekTo(0L);
        player.addListener(new PlayerStateListener(adapter, position));
        player.setPlayWhenReady(true);
        player.prepare();
    }
}
