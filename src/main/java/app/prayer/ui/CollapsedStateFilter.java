/*
 * Drag gate for the home screen's app bar: dragging is allowed only while the bottom sheet is
 * collapsed, and refused in every other sheet state.
 */
package app.prayer.ui;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class CollapsedStateFilter extends AppBarLayout.Behavior.DragCallback {
    public final HomeFragment screen;

    public CollapsedStateFilter(HomeFragment screen) {
        this.screen = screen;
    }

    /**
     * The app bar can be dragged only while sheetBehavior.getState() returns 4.
     */
    @Override
    public boolean canDrag(AppBarLayout appBarLayout) {
        return this.screen.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }
}
