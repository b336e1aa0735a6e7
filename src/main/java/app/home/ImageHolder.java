package app.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The constructor sets no fields, and this itemView hides the inherited one.
 */
public final class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView thumbnail;
    public View itemView;

    public ImageHolder(View itemView) {
        super(itemView);
    }
}
