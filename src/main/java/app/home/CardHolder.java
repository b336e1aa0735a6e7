/*
 * Caches the views of one card row so the adapter can fill it without repeated lookups: title from
 * title11, subtitle from textView3, container from lastR and icon from icon, with the root view
 * kept as card.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

public final class CardHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView title;
    public final TextView subtitle;
    public final View card;
    public final ImageView icon;

    public CardHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title11);
        subtitle = (TextView) itemView.findViewById(R.id.textView3);
        container = (LinearLayout) itemView.findViewById(R.id.lastR);
        LinearLayout imageContainer = (LinearLayout) itemView.findViewById(R.id.imageContainer);
        this.card = itemView;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        // Forces full-width, content-height rows, replacing whatever layout params the inflated
        // view carried.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }
}
