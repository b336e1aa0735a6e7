/*
 * Plain view holder wrapping a suggestion text view; toString only defers to the superclass.
 */
package app.assistant;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SuggestionViewHolder extends RecyclerView.ViewHolder {


    @Override
    public final String toString() {
        return super.toString();
    }


    public SuggestionViewHolder( View itemView) {
        super (itemView);
    }
}
