package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor sets no fields; the adapter assigns them, card included.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView thumbnail;
    public View card;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
