/*
 * Handles taps on four radio buttons in owner.infoDialog and keeps only one checked by unchecking
 * the other three itself. The checked button sets owner.tasbihIndex: none 0, reverse 1, zero 2,
 * end 3. The index is saved under "tesbihtasi" in owner.prefs, and initViews rebuilds the views.
 */
package app.welmenix.ui;

import android.view.View;
import android.widget.RadioButton;

import com.draverio.ezanvakti.R;

/** Tasbih radio button listener */

public final class TasbihModeListener implements View.OnClickListener {

    public final WelmenixMainFragment owner;

    public TasbihModeListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        RadioButton rb = (RadioButton) v;
        // A tap that leaves the button unchecked changes and saves nothing.
        if (!rb.isChecked()) {
            return;
        }
        if (rb.getId() == R.id.radio_none) {
            owner.tasbihIndex = 0;
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_reverse)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_zero)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_end)).setChecked(false);
        } else if (rb.getId() == R.id.radio_reverse) {
            owner.tasbihIndex = 1;
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_none)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_zero)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_end)).setChecked(false);
        } else if (rb.getId() == R.id.radio_zero) {
            owner.tasbihIndex = 2;
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_none)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_reverse)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_end)).setChecked(false);
        } else if (rb.getId() == R.id.radio_end) {
            owner.tasbihIndex = 3;
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_none)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_reverse)).setChecked(false);
            ((RadioButton) owner.infoDialog.findViewById(R.id.radio_zero)).setChecked(false);
        }
        // tasbihIndex is already updated when initViews runs, so the rebuild sees the new value
        // even before apply's write reaches disk. A button id matching none of the four keeps the
        // old index but is still saved and reinitialised.
        owner.prefs.edit().putInt("tesbihtasi", owner.tasbihIndex).apply();
        owner.initViews();
    }
}
