/*
 * Confirms a weekday selection for the record being edited, which is editItem in mode 1 and
 * selectedItem in mode 2. If no day is chosen it shows a toast. Otherwise it writes the schedule
 * description into tabitem0 and closes the popup.
 */
package app.amel;

import com.draverio.ezanvakti.R;

import android.view.View;

import com.draverio.ezanvakti.util.ui.EzanTextView;

public final class ConfirmSelectionListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public ConfirmSelectionListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        AmelRecord amelRecord = null;
        AmelFragment listFragment = this.fragment;
        if (listFragment.mode == 1) {
            amelRecord = listFragment.editItem;
        }
        if (listFragment.mode == 2) {
            amelRecord = listFragment.selectedItem;
        }
        // Period is reset before validation, so it stays 0 even when the empty-selection toast is
        // shown.
        amelRecord.period = 0;
        // A weekDays value of "," or "" means no day is chosen; selected days are kept as a
        // comma-led list such as ",1,3".
        if (amelRecord.weekDays.equals(",") || amelRecord.weekDays.isEmpty()) {
            listFragment.showToast(listFragment.getString(R.string.en_az_bir));
            return;
        }
        ((EzanTextView) listFragment.mainDialog.findViewById(R.id.tabitem0)).setText(listFragment.describeSchedule(amelRecord));
        try {
            listFragment.popupDialog.dismiss();
        } catch (Exception e) {
        }
    }
}
