/*
 * Holds the title, time, icon and flag views of an image-row card. The constructor looks them up
 * once by id and gives the row full-width, wrap-content layout params.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;
    public final ImageView flagView;
    public final TextView timeView;
    public final View card;

    public ImageRowViewHolder(View view) {
        super( view);
        this.titleView = view.findViewById(R.id.txt_title);
        this.iconView = view.findViewById(R.id.playerPlayButton);
        this.timeView = view.findViewById(R.id.info_text);
        this.flagView = view.findViewById(R.id.themeSepia);
        this.card = view;
        // Replaces the inflated view's layout params, so the row spans the list width whatever
        // parent it was inflated with.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
