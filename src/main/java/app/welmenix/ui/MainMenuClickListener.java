/*
 * Handles the owner's toolbar menu. Item id 0 builds the settings dialog into infoDialog and seeds
 * its sound and vibrate switches from prefs and its mode radios from tesbihMode and tasbihIndex,
 * all before any listeners are attached. Item id 1 asks for confirmation before a reset through
 * ResetClickListener. Any other id does nothing, and every id returns true, so the click counts as
 * handled.
 */
package app.welmenix.ui;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.draverio.ezanvakti.R;

public final class MainMenuClickListener implements Toolbar.OnMenuItemClickListener {

    public final WelmenixMainFragment owner;

    public MainMenuClickListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Dialog dialog;
        WelmenixMainFragment welmenixMainFragment = owner;
        if (item.getItemId() == 0) {
            welmenixMainFragment.infoDialog = new Dialog(welmenixMainFragment.getHostActivity(), R.style.NoTitleDialog);
            welmenixMainFragment.infoDialog.setContentView(R.layout.dialog_welmenix_settings);
            welmenixMainFragment.infoDialog.setCancelable(true);
            // Reads the stored flags back into the fragment fields, with true as the default when
            // they were never saved, so the switches show what prefs holds.
            welmenixMainFragment.sesEnabled = welmenixMainFragment.prefs.getBoolean("isses", true);
            welmenixMainFragment.vibrateEnabled = welmenixMainFragment.prefs.getBoolean("isvibrate", true);
            SwitchCompat soundSwitch = (SwitchCompat) welmenixMainFragment.infoDialog.findViewById(R.id.switch_sound);
            SwitchCompat vibrateSwitch = (SwitchCompat) welmenixMainFragment.infoDialog.findViewById(R.id.switch_vibrate);
            // Checked states are set before the change listeners are attached, so seeding the
            // switches does not fire SoundToggleListener or VibrateToggleListener.
            soundSwitch.setChecked(welmenixMainFragment.sesEnabled);
            vibrateSwitch.setChecked(welmenixMainFragment.vibrateEnabled);
            soundSwitch.setOnCheckedChangeListener(new SoundToggleListener(welmenixMainFragment));
            vibrateSwitch.setOnCheckedChangeListener(new VibrateToggleListener(welmenixMainFragment));
            RadioGroup radioGroup = (RadioGroup) welmenixMainFragment.infoDialog.findViewById(R.id.radio_mode);
            RadioButton standardRadio = (RadioButton) radioGroup.findViewById(R.id.scriptDefault);
            RadioButton tasbihRadio = (RadioButton) radioGroup.findViewById(R.id.radiotesbih);
            // The mode radio is also checked before TesbihModeListener is attached to the group,
            // so the initial selection does not trigger it.
            if (welmenixMainFragment.tesbihMode) {
                tasbihRadio.setChecked(true);
            } else {
                standardRadio.setChecked(true);
            }
            // The poweredby layout holds the four tesbih option radios and is visible only while
            // tesbihMode is on.
            if (welmenixMainFragment.tesbihMode) {
                welmenixMainFragment.infoDialog.findViewById(R.id.poweredby).setVisibility(View.VISIBLE);
            } else {
                welmenixMainFragment.infoDialog.findViewById(R.id.poweredby).setVisibility(View.GONE);
            }
            radioGroup.setOnCheckedChangeListener(new TesbihModeListener(welmenixMainFragment));
            LinearLayout tasbihLayout = (LinearLayout) welmenixMainFragment.infoDialog.findViewById(R.id.poweredby);
            // tasbihIndex 0, 1, 2 or 3 checks radio_none, radio_reverse, radio_zero or radio_end;
            // any other value leaves none of the four checked.
            if (welmenixMainFragment.tasbihIndex == 0) {
                ((RadioButton) tasbihLayout.findViewById(R.id.radio_none)).setChecked(true);
            }
            if (welmenixMainFragment.tasbihIndex == 1) {
                ((RadioButton) tasbihLayout.findViewById(R.id.radio_reverse)).setChecked(true);
            }
            if (welmenixMainFragment.tasbihIndex == 2) {
                ((RadioButton) tasbihLayout.findViewById(R.id.radio_zero)).setChecked(true);
            }
            if (welmenixMainFragment.tasbihIndex == 3) {
                ((RadioButton) tasbihLayout.findViewById(R.id.radio_end)).setChecked(true);
            }
            // All four option radios share the owner's pageChangeListener as their click listener;
            // setChecked above does not fire click listeners, so only user taps reach it.
            tasbihLayout.findViewById(R.id.radio_none).setOnClickListener(welmenixMainFragment.pageChangeListener);
            tasbihLayout.findViewById(R.id.radio_reverse).setOnClickListener(welmenixMainFragment.pageChangeListener);
            tasbihLayout.findViewById(R.id.radio_zero).setOnClickListener(welmenixMainFragment.pageChangeListener);
            tasbihLayout.findViewById(R.id.radio_end).setOnClickListener(welmenixMainFragment.pageChangeListener);
            // show() failures are swallowed here and in the reset branch.
            try {
                dialog = welmenixMainFragment.infoDialog;
                dialog.show();
            } catch (Exception e) {
            }
        } else if (item.getItemId() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(welmenixMainFragment.getHostActivity());
            // The dialog is not cancelable, so it closes only through yes (ResetClickListener) or
            // no (CancelButtonListener).
            builder.setMessage(welmenixMainFragment.getString(R.string.welmenix_reset_question)).setCancelable(false).setPositiveButton(welmenixMainFragment.getString(R.string.evet), new ResetClickListener(welmenixMainFragment)).setNegativeButton(welmenixMainFragment.getString(R.string.hayir), new CancelButtonListener());
            dialog = builder.create();
            dialog.setTitle(welmenixMainFragment.getString(R.string.khatm_dialog_title));
            try {
                dialog.show();
            } catch (Exception e) {
            }
        }
        return true;
    }
}
