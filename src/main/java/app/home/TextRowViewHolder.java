/*
 * Holds the title, icon and four text views of a text-row card. The constructor looks them up once
 * by id and gives the row full-width, wrap-content layout params.
 */
package app.home;

import com.draverio.ezanvakti.R;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        this.titleView = view.findViewById(R.id.txt_title);
        this.iconView = view.findViewById(R.id.themeSepia);
        TextView textView = view.findViewById(R.id.playerPlayButton);
        this.card = view;
        // These four ids are the ones CountdownViewHolder reads from its own layout too, so both
        // holders expect the same set of view ids.
        this.valueView = view.findViewById(R.id.info_text);
        this.labelView = view.findViewById(R.id.basmalaText);
        this.detailView = view.findViewById(R.id.khatm_date);
        this.extraView = view.findViewById(R.id.khatm_members_count);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
