/*
 * Holder for a thumbnail grid row; ThumbAdapter fills its fields after construction.
 */
package app.multimedia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public View itemView;
    public ImageView thumbnail;
    public TextView title;

    public ThumbViewHolder(View view) {
        super(view);
    }
}
