/*
 * A long press on a row switches the list into selection mode once, showing the bottom bar and
 * rebinding every row so that checkboxes appear.
 */
package app.quran;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {
    public final ViewHolder holder;

    public LongClickListener(ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.holder.adapter.selectionMode)
            return false;
        this.holder.adapter.selectionMode = true;
        this.holder.adapter.fragment.selectionMode = true;
        this.holder.adapter.fragment.bottomBar.setVisibility(View.VISIBLE);
        this.holder.adapter.notifyDataSetChanged();
        // Returning false does not consume the long press.
        return false;
    }
}
