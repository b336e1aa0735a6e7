package app.home;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the row's title, time, icon and flag views for reuse on rebind.
 */
public final class ImageRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView flagView;
    public final TextView timeView;
    public final View card;

    public ImageRowViewHolder(View view) {
        super( view);
        this.titleView = view.findViewById(2131428634);
        this.iconView = view.findViewById(2131427588);
        this.timeView = view.findViewById(2131428654);
        this.flagView = view.findViewById(2131427990);
        this.card = view;
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT for width and height.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
