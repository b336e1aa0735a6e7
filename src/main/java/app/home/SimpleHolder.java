/*
 * Caches the views of a simple row: container, icon from g_icon, title from textView3, subtitle
 * from duration and badge from the view with id icon, with the root kept as card.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

public final class SimpleHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView badge;
    public final View card;

    public SimpleHolder(View itemView) {
        super(itemView);
        TextView timeText = (TextView) itemView.findViewById(R.id.title11);
        container = (LinearLayout) itemView.findViewById(R.id.container);
        icon = (ImageView) itemView.findViewById(R.id.g_icon);
        title = (TextView) itemView.findViewById(R.id.textView3);
        subtitle = (TextView) itemView.findViewById(R.id.duration);
        badge = (ImageView) itemView.findViewById(R.id.icon);
        // Width matches the parent and height wraps content, overriding the inflated layout
        // params.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.card = itemView;
    }
}
