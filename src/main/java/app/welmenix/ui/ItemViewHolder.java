/*
 * RecyclerView holder whose constructor only passes the view to the superclass, so the three image
 * fields stay null until assigned.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public ImageView thumbView;
    public ImageView badgeView;

    public ItemViewHolder(View view) {
        super(view);
    }
}
