/*
 * Holder for a playlist row; its fields are filled by PlaylistAdapter.onCreateViewHolder, not by
 * the constructor.
 */
package app.multimedia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shadows the inherited itemView; the adapter assigns both to the same view.
     */
    public View itemView;
    public ImageView menuButton;
    public ImageView thumbnail;
    public TextView title;

    public PlaylistViewHolder(View view) {
        super(view);
    }
}
