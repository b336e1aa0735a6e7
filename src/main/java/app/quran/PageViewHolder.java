/*
 * Holds one khatm row's views. The constructor looks up the link, content and section layouts
 * once, while KhatmListAdapter.onCreateViewHolder fills the public summary fields after
 * construction, so those stay null until it does.
 */
package app.quran;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

/**
 * A khatm row of KhatmListAdapter. KhatmListAdapter sets the summary views; the sections that open on a tap
 * are looked up here.
 */
public final class PageViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides RecyclerView.ViewHolder's own itemView, and the adapter sets it to the same
     * row view it passes to the constructor.
     */
    public View itemView;
    public ImageView arrow;
    public TextView title, dateText, countText, percentText1, percentText2;
    public ProgressBar progressBar1, progressBar2;
    public LinearLayout buttons, countsLayout, count1, count2, count3, count4, count5;
    /**
     * These are final and set once, and findViewById gives null for any id the row layout lacks.
     */
    public final View linkView, contentView;
    public final LinearLayout compactLayout, detailsLayout, membersLayout, progressLayout, actionsLayout;

    public PageViewHolder(View view) {
        super(view);
        linkView = view.findViewById(R.id.khatm_link);
        contentView = view.findViewById(R.id.khatm_content);
        compactLayout = view.findViewById(R.id.khatm_compact);
        detailsLayout = view.findViewById(R.id.khatm_details);
        membersLayout = view.findViewById(R.id.khatm_members);
        progressLayout = view.findViewById(R.id.khatm_progress);
        actionsLayout = view.findViewById(R.id.khatm_actions);
    }
}
