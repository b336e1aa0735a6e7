/*
 * Opens a translucent popup for choosing the reminder time and keeps the new Dialog in the
 * fragment's popupDialog. The hour and minute pickers are limited to 0–23 and 0–59 without
 * wrap-around. They start at the time saved under "uyarisaati" and "uyaridk" in the "AMELDEFTERI"
 * preferences, or 23:00 if nothing is saved. The save button is wired to
 * ReminderSaveClickListener.
 */
package app.amel;

import android.content.Context;

import com.draverio.ezanvakti.R;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

public final class ReminderTimeClickListener implements View.OnClickListener {
    public final AmelFragment fragment;

    public ReminderTimeClickListener(AmelFragment listFragment) {
        this.fragment = listFragment;
    }

    @Override
    public final void onClick(View view) {
        AmelFragment listFragment = this.fragment;
        listFragment.popupDialog = new Dialog(listFragment.getHostActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        listFragment.popupDialog.setContentView(R.layout.settimeview);
        NumberPicker numberPicker = (NumberPicker) listFragment.popupDialog.findViewById(R.id.timehours);
        NumberPicker numberPicker2 = (NumberPicker) listFragment.popupDialog.findViewById(R.id.timemins);
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(23);
        numberPicker.setDescendantFocusability(393216);
        numberPicker.setWrapSelectorWheel(false);
        numberPicker.setValue(23);
        numberPicker2.setMinValue(0);
        numberPicker2.setMaxValue(59);
        numberPicker2.setDescendantFocusability(393216);
        numberPicker2.setWrapSelectorWheel(false);
        numberPicker2.setValue(0);
        SharedPreferences sharedPreferences = listFragment.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE);
        int hour = sharedPreferences.getInt("uyarisaati", 23);
        int minute = sharedPreferences.getInt("uyaridk", 0);
        numberPicker.setValue(hour);
        numberPicker2.setValue(minute);
        ((Button) listFragment.popupDialog.findViewById(R.id.butsavereminder)).setOnClickListener(new ReminderSaveClickListener(listFragment));
        try {
            // The popup is shown only while the fragment is not paused, and any exception from
            // show() is swallowed, so the click then has no visible effect.
            if (!listFragment.paused) {
                listFragment.popupDialog.show();
            }
        } catch (Exception e) {
        }
    }
}
