package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fields stay null until assigned, and this itemView hides the inherited one.
 */
public final class MessageHolder extends RecyclerView.ViewHolder {
    public TextView detail;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;
    public View itemView;

    public MessageHolder(View itemView) {
        super(itemView);
    }
}
