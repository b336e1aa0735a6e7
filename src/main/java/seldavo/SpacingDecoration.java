/*
 * Gives every item the same spacing on its left, right and bottom, but adds top spacing only to
 * adapter position 0. Adjacent items are therefore separated by one spacing, not two; with a
 * spacing of 8, the first item gets 8 above and 8 below.
 */
package seldavo;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int i) {
        spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        rect.left = spacing;
        rect.right = spacing;
        rect.bottom = spacing;
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            rect.top = spacing;
        }
    }
}
