/*
 * Toggles a weekday position in the record's weekDays string, a comma-led list such as ",1,3", and
 * then rebuilds that string. The record is editItem in mode 1 and selectedItem in mode 2, and
 * dayPickerAdapter is refreshed afterwards.
 */
package app.amel;

import app.io.StringUtils2;

import android.view.View;
import android.widget.AdapterView;

public final class ToggleSelectionListener implements AdapterView.OnItemClickListener {
    public final AmelFragment fragment;

    public ToggleSelectionListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AmelRecord amelRecord = null;
        AmelFragment listFragment = this.fragment;
        if (listFragment.mode == 1) {
            amelRecord = listFragment.editItem;
        }
        if (listFragment.mode == 2) {
            amelRecord = listFragment.selectedItem;
        }
        // Membership is a substring test on the digit, and removal drops the matching ",i" pair.
        // For example, ",1,3" with i=3 becomes ",1", and with i=5 it becomes ",1,3,5".
        if (amelRecord.weekDays.contains("" + i)) {
            amelRecord.weekDays = amelRecord.weekDays.replace("," + i, "");
        } else {
            amelRecord.weekDays += "," + i;
        }
        // rebuild the selected days in ascending order
        String sorted = "";
        // Each digit from 0 to 6 that is present is appended once, so ",5,2" becomes ",2,5".
        // Removing every day leaves "", which ConfirmSelectionListener treats as no selection.
        if (amelRecord.weekDays.contains("0")) {
            sorted = sorted.concat(",0");
        }
        if (amelRecord.weekDays.contains("1")) {
            sorted = sorted.concat(",1");
        }
        if (amelRecord.weekDays.contains("2")) {
            sorted = StringUtils2.concat(sorted, ",2");
        }
        if (amelRecord.weekDays.contains("3")) {
            sorted = StringUtils2.concat(sorted, ",3");
        }
        if (amelRecord.weekDays.contains("4")) {
            sorted = StringUtils2.concat(sorted, ",4");
        }
        if (amelRecord.weekDays.contains("5")) {
            sorted = StringUtils2.concat(sorted, ",5");
        }
        if (amelRecord.weekDays.contains("6")) {
            sorted = StringUtils2.concat(sorted, ",6");
        }
        amelRecord.weekDays = sorted;
        listFragment.dayPickerAdapter.notifyDataSetChanged();
    }
}
