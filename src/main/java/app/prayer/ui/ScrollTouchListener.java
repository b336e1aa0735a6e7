/*
 * Decides on each touch of the grid whether the bottom sheet may be dragged. Dragging is locked
 * while the sheet is expanded and the grid has scrolled more than 2 px, and unlocked otherwise, so
 * scrolling the grid back up does not drag the sheet.
 */
package app.prayer.ui;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ScrollTouchListener implements View.OnTouchListener {
    public final HomeFragment owner;

    public ScrollTouchListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.owner.gridView.computeVerticalScrollOffset() > 2 && this.owner.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (this.owner.sheetBehavior.isDraggable()) {
                this.owner.sheetBehavior.setDraggable(false);
            }
        } else {
            this.owner.sheetBehavior.setDraggable(true);
        }
        // Consumes the touch only while the sheet is collapsed, so the grid handles touches itself
        // only in other sheet states.
        return this.owner.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }
}
