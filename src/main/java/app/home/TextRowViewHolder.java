package app.home;

import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Resolves the row's views once, so binding does not search the hierarchy again.
 */
public final class TextRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;
    public final TextView labelView;
    public final TextView detailView;
    public final TextView extraView;
    public final View card;

    public TextRowViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(2131428634);
        this.iconView = view.findViewById(2131427990);
        TextView textView = view.findViewById(2131427588);
        this.card = view;
        this.valueView = view.findViewById(2131428654);
        this.labelView = view.findViewById(2131428664);
        this.detailView = view.findViewById(2131428671);
        this.extraView = view.findViewById(2131428673);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the row spans the list width and fits its
        // content.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
