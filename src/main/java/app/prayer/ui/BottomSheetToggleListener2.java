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
        int state = owner.sheetBehavior.getState();
        BottomSheetBehavior sheetBehavior = owner.sheetBehavior;
        // 3 is STATE_EXPANDED and 4 is STATE_COLLAPSED. Any other state, such as dragging, expands
        // the sheet.
        if (state == 3) {
            sheetBehavior.setState(4);
        } else {
            sheetBehavior.setState(3);
        }
    }
}
