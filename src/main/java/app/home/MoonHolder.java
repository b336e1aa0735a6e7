/*
 * Caches the views of a moon row: the MoonView, the date text from textView3 and the icon, with
 * the root kept as card.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.moonview.MoonView;

public final class MoonHolder extends RecyclerView.ViewHolder {
    public final View card;
    public final MoonView moonView;
    public final TextView date;
    public final ImageView icon;

    public MoonHolder(View itemView) {
        super(itemView);
        this.card = itemView;
        moonView = (MoonView) itemView.findViewById(R.id.moonView);
        date = (TextView) itemView.findViewById(R.id.textView3);
        // Makes the row fill the parent's width and wrap its content's height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        icon = (ImageView) itemView.findViewById(R.id.icon);
    }
}
