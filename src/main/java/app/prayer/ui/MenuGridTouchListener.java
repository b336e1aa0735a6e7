package app.prayer.ui;

import android.view.MotionEvent;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Touches on the menu grid: while the expanded sheet's grid is scrolled more than 2 px, the sheet
 * cannot be dragged, so the gesture scrolls the grid. The touch is consumed while collapsed.
 */
public final class MenuGridTouchListener implements View.OnTouchListener {
    public final VakitFragment fragment;

    public MenuGridTouchListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        fragment.sheetBehavior.setDraggable(!(fragment.gridView.computeVerticalScrollOffset() > 2 && fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED));
        return fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }
}
