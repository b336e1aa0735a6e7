/*
 * Collapses the owning HomeFragment's bottom sheet when a click finds it expanded, and expands it
 * otherwise.
 */
package app.prayer.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener2 implements View.OnClickListener {
    public final HomeFragment owner;

    public BottomSheetToggleListener2(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The behavior is read from the owner's field on every click and not kept here, so
        // whatever behavior the owner holds at click time is the one toggled.
        int state = owner.sheetBehavior.getState();
        BottomSheetBehavior sheetBehavior = owner.sheetBehavior;
        // Any state other than expanded, such as dragging, expands the sheet.
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
