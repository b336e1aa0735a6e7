/*
 * Holds the views of a detail row for the adapter. The ids take different roles here than in the
 * other holders: textView3 is the title, duration the subtitle, g_icon the icon, and the view with
 * id icon becomes badge. lastR and firstL supply the left and right panels.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

public final class DetailHolder extends RecyclerView.ViewHolder {
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView badge;
    public final View card;

    public DetailHolder(View itemView) {
        super(itemView);
        TextView timeText = (TextView) itemView.findViewById(R.id.title11);
        title = (TextView) itemView.findViewById(R.id.textView3);
        icon = (ImageView) itemView.findViewById(R.id.g_icon);
        ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        leftPanel = (LinearLayout) itemView.findViewById(R.id.lastR);
        rightPanel = (LinearLayout) itemView.findViewById(R.id.firstL);
        LinearLayout imageContainer = (LinearLayout) itemView.findViewById(R.id.imageContainer);
        badge = (ImageView) itemView.findViewById(R.id.icon);
        subtitle = (TextView) itemView.findViewById(R.id.duration);
        // Rows span the parent's width and wrap their content's height; card keeps the root so the
        // adapter can tag or style the whole row.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.card = itemView;
    }
}
