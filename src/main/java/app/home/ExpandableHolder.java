/*
 * Caches the views of a row with an expandable description: container, title from title11, date
 * from duration and icon from icon, with the root kept as card.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.ExpandableTextView;

public final class ExpandableHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView title;
    public final ExpandableTextView description;
    public final TextView date;
    public final ImageView icon;
    public final View card;

    public ExpandableHolder(View itemView) {
        super(itemView);
        container = (LinearLayout) itemView.findViewById(R.id.container);
        title = (TextView) itemView.findViewById(R.id.title11);
        // The view at textView3 must be an ExpandableTextView in this layout, or the cast throws
        // while the holder is being built.
        description = (ExpandableTextView) itemView.findViewById(R.id.textView3);
        date = (TextView) itemView.findViewById(R.id.duration);
        LinearLayout imageContainer = (LinearLayout) itemView.findViewById(R.id.imageContainer);
        icon = (ImageView) itemView.findViewById(R.id.icon);
        this.card = itemView;
        // Full width, height wrapped to content, overriding the inflated layout params.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
