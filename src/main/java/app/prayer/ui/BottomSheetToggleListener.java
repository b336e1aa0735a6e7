/*
 * Click listener that toggles the host fragment's bottom sheet: an expanded sheet is collapsed.
 */
package app.prayer.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetToggleListener implements View.OnClickListener {

    public final PrayerTimesFragment3 host;

    public BottomSheetToggleListener(PrayerTimesFragment3 context) {
        host = context;
    }

    @Override
    public void onClick(View arg0) {
        PrayerTimesFragment3 getout = host;
        // Only STATE_EXPANDED counts as open. Every other state, including dragging and settling,
        // takes the expand branch.
        if (getout.sheetBehavior.getState()
                == BottomSheetBehavior.STATE_EXPANDED) {
            getout.sheetBehavior.setState(
                    BottomSheetBehavior.
                            STATE_COLLAPSED);
        } else {
            getout.sheetBehavior.setState(
                    BottomSheetBehavior.
                            STATE_EXPANDED);
        }
    }
}
