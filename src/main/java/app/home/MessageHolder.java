package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields stay null until the adapter assigns them, card included.
 */
public final class MessageHolder extends RecyclerView.ViewHolder {
    public TextView detail;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
    public View card;

    public MessageHolder(View itemView) {
        super(itemView);
    }
}
