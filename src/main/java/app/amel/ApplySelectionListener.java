/*
 * Puts the schedule description of the record being edited into the tabitem0 label and closes the
 * popup. Mode 1 describes editItem and mode 2 describes selectedItem; in any other mode the popup
 * is only closed.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.view.View;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class ApplySelectionListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public ApplySelectionListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        AmelFragment listFragment = this.fragment;
        EzanTextView ezanTextView = (EzanTextView) listFragment.mainDialog.findViewById(R.id.tabitem0);
        if (listFragment.mode == 1) {
            ezanTextView.setText(listFragment.describeSchedule(listFragment.editItem));
        }
        if (listFragment.mode == 2) {
            ezanTextView.setText(listFragment.describeSchedule(listFragment.selectedItem));
        }
        // Errors from dismiss are swallowed, so a popup that is already gone does not raise.
        try {
            listFragment.popupDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
