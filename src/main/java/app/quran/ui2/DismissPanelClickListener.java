/*
 * On a click, sets the reader's bottom sheet to collapsed, which keeps its peek height showing,
 * unlike hidden.
 */
package app.quran.ui2;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Closes the reader's bottom panel. */
public final class DismissPanelClickListener implements View.OnClickListener {
    public final KuranPageFragment host;

    public DismissPanelClickListener(KuranPageFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Setting the state the sheet already has changes nothing.
        host.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
