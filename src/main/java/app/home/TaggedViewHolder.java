/*
 * Bare row holder for an item view; its toString only defers to the default, adding nothing.
 */
package app.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TaggedViewHolder extends RecyclerView.ViewHolder {
    @Override
    public String toString() {
        return super.toString();
    }

    public TaggedViewHolder(View itemView) {
        super(itemView);
    }

}
