/*
 * Holds the views of a card with an icon, top and bottom texts, and left and right linear layouts.
 * The constructor looks each one up by id and gives the row full-width, wrap-content layout
 * params.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LinearImageViewHolder extends RecyclerView.ViewHolder {
    public final TextView bottomView;
    public final TextView topView;
    public final ImageView iconView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View card;

    public LinearImageViewHolder(View view) {
        super(view);
        // Ids such as themeSepia and playerPlayButton map to different view types in other holders
        // here, so each holder works only with the layout it was made for.
        this.iconView = view.findViewById(R.id.themeSepia);
        this.leftLayout = view.findViewById(R.id.playerPlayButton);
        this.rightLayout = view.findViewById(R.id.right_layout);
        this.card = view;
        this.topView = view.findViewById(R.id.pendingScrollCount);
        this.bottomView = view.findViewById(R.id.txt_title);
        // Full-width, wrap-content params replace the inflated ones.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
