package app.prayer.ui;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The last shortcut-bar button: collapses an expanded sheet (state 3) and expands it otherwise.
 */
public final class ClickListener implements View.OnClickListener {
    public final VakitFragment fragment;

    public ClickListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.sheetBehavior.setState(fragment.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
}
