/*
 * Switch handler for sound. The new state is written to the preference "isses" through
 * StringHelper.putBooleanApply and copied to sesEnabled, so the stored and in-memory flags agree.
 */
package app.welmenix.ui;

import android.widget.CompoundButton;

import com.draverio.ezanvakti.StringHelper;

public final class SoundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final WelmenixMainFragment settingsFragment;

    public SoundToggleListener(WelmenixMainFragment fragment) {
        this.settingsFragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WelmenixMainFragment fragment = this.settingsFragment;
        StringHelper.putBooleanApply(fragment.prefs, "isses", isChecked);
        fragment.sesEnabled = isChecked;
    }
}
