/*
 * Redirects a click on a playlist row to that row's thumbnail, so the row fires whatever click
 * listener the thumbnail holds.
 */
package app.multimedia.ui;

import android.view.View;

public final class ForwardClickListener implements View.OnClickListener {
    public final PlaylistViewHolder holder;

    public ForwardClickListener(PlaylistViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PlaylistViewHolder localHolder = holder;
        localHolder.thumbnail.performClick();
    }
}
