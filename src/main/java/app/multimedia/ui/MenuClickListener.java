/*
 * Each row gets its own listener that keeps the adapter and a fixed row position; a click launches
 * the player with that item's video id and the adapter's playlist id.
 */
package app.multimedia.ui;

import android.content.Intent;
import android.view.View;

import com.draverio.ezanvakti.PlayerActivity;

import app.melody.VideoItem;

/**
 * Plays the row's video: opens PlayerActivity with its YouTube id and the adapter's playlist.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final PlaylistAdapter adapter;
    public final int position;

    public MenuClickListener(PlaylistAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The item is read when clicked, not when bound, and must be a VideoItem for the cast to
        // succeed.
        VideoItem video = (VideoItem) adapter.items.get(position);
        adapter.context.startActivity(new Intent(adapter.context, PlayerActivity.class)
                .putExtra("youtubeId", video.videoId).putExtra("playlist", adapter.playlistId));
    }
}
