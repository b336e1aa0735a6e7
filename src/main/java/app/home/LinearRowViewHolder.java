package app.home;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the title and the two side layouts. These are resolved once when the holder is created.
 */
public final class LinearRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View card;

    public LinearRowViewHolder(View view) {
        super( view);
        ImageView iconView = view.findViewById(2131427990);
        this.leftLayout = view.findViewById(2131427588);
        this.rightLayout = view.findViewById(2131428111);
        this.card = view;
        TextView textView = view.findViewById(2131428598);
        this.titleView = view.findViewById(2131428634);
        // MATCH_PARENT width and WRAP_CONTENT height, so the row fills the list width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
