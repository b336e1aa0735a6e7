/*
 * Looks up the views of a table row but keeps only title, taken from duration, and icon as fields;
 * the other lookups stay in constructor locals.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

public final class TableHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;

    public TableHolder(View itemView) {
        // Unlike the other holders here, this constructor sets no layout params and stores no card
        // reference, so the row keeps the params it was inflated with.
        super(itemView);
        ImageView imgTimsak = (ImageView) itemView.findViewById(R.id.sahverImg);
        ImageView imgfajr = (ImageView) itemView.findViewById(R.id.fajr);
        ImageView imgGunes = (ImageView) itemView.findViewById(R.id.gunesImg);
        ImageView imgZuhr = (ImageView) itemView.findViewById(R.id.zuhr);
        ImageView imgkerahat = (ImageView) itemView.findViewById(R.id.kerahatImg);
        TableLayout table = (TableLayout) itemView.findViewById(R.id.currentparent);
        title = (TextView) itemView.findViewById(R.id.duration);
        TextView timeText = (TextView) itemView.findViewById(R.id.textView3);
        TextView timeText2 = (TextView) itemView.findViewById(R.id.txtzuhrSaat);
        LinearLayout imageContainer = (LinearLayout) itemView.findViewById(R.id.ikonlar_dortluv2);
        icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
