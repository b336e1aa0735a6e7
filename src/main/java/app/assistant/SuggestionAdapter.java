/*
 * Shows the fragment's suggestion strings as a row of tappable text views. onCreateViewHolder
 * builds each view in code. onBindViewHolder fills in its text and attaches a
 * SuggestionClickListener holding that position, and the listener reads the text back from this
 * adapter's list when tapped.
 */
package app.assistant;

import android.util.TypedValue;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draverio.ezanvakti.R;

import java.util.ArrayList;

public final class SuggestionAdapter extends RecyclerView.Adapter {

    public final AssistantFragment fragment;

    public final ArrayList suggestions;

    public SuggestionAdapter(AssistantFragment fragment, ArrayList suggestions) {

        this.fragment = fragment;
        this.suggestions = suggestions;
    }


    @Override
    public final int getItemCount() {
        return suggestions.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        ((TextView) viewHolder.itemView).setText((String) suggestions.get(position));
        // A new listener is set on each bind, so a recycled view always sends the suggestion for
        // its current position.
        viewHolder.itemView.setOnClickListener(new SuggestionClickListener(this, position));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            TextView cardView = new TextView(this.fragment.getHostActivity());
            // Sizes are in dp scaled by display density: at density 2.0 the view is 240 px wide
            // with 6 px margins on every side, and its height matches the carousel.
            RecyclerView.LayoutParams cardParams = new RecyclerView.LayoutParams((int) (120 * fragment.displayMetrics.density), ViewGroup.LayoutParams.MATCH_PARENT);
            cardParams.setMargins((int) (3 * fragment.displayMetrics.density), (int) (3 * fragment.displayMetrics.density), (int) (3 * fragment.displayMetrics.density), (int) (3 * fragment.displayMetrics.density));
            cardView.setLayoutParams(cardParams);
            cardView.setBackgroundResource(R.drawable.button_background2);
            cardView.setTextColor(fragment.getResources().getColor(R.color.hafif_krem));
            cardView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // The same id is used by MessageAdapter for the label in its row layouts.
            cardView.setId(R.id.item_repertuvar_sure_turkce);
            // Long suggestions wrap to at most three lines and end in an ellipsis.
            cardView.setMaxLines(3);
            cardView.setEllipsize(TextUtils.TruncateAt.END);
        cardView.setGravity(Gravity.CENTER);

        return new SuggestionViewHolder(cardView);

    }




}
