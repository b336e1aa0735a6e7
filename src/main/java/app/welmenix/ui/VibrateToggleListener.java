/*
 * Switch handler for vibration. The new state is written to the preference "isvibrate" through
 * StringHelper.putBooleanApply and copied to vibrateEnabled, so the stored and in-memory flags
 * agree.
 */
package app.welmenix.ui;

import android.widget.CompoundButton;

import com.draverio.ezanvakti.StringHelper;

public final class VibrateToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final WelmenixMainFragment settingsFragment;

    public VibrateToggleListener(WelmenixMainFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WelmenixMainFragment fragment = this.settingsFragment;
        StringHelper.putBooleanApply(fragment.prefs, "isvibrate", isChecked);
        fragment.vibrateEnabled = isChecked;
    }
}
