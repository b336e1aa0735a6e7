/*
 * Holds the title view and the left and right layouts of a linear row card. The constructor looks
 * them up by id and gives the row full-width, wrap-content layout params.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearRowViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View card;

    public LinearRowViewHolder(View view) {
        super( view);
        ImageView iconView = view.findViewById(R.id.themeSepia);
        this.leftLayout = view.findViewById(R.id.playerPlayButton);
        this.rightLayout = view.findViewById(R.id.right_layout);
        this.card = view;
        TextView textView = view.findViewById(R.id.pendingScrollCount);
        this.titleView = view.findViewById(R.id.txt_title);
        // The row spans the list width whatever parent it was inflated with.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
