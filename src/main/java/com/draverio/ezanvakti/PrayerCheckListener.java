/*
 * Forwards check changes of the adhan switches to the owning SettingsFragment. The switch's view
 * id selects one of five per-prayer handlers, which receive the switch and its new state. Any
 * other id is ignored, so one instance can serve all five switches.
 */
package com.draverio.ezanvakti;

import android.widget.CompoundButton;

/**
 * Keeps the owning SettingsFragment; a change of an adhan switch saves that prayer's adhan on/off.
 */
public final class PrayerCheckListener implements CompoundButton.OnCheckedChangeListener
{

    public final SettingsFragment owner;

    public PrayerCheckListener(SettingsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.sabah_azan_ses_text) owner.onSabahEzanToggled(buttonView, isChecked);
        else if (id == R.id.ogle_azan_ses_text) owner.onOgleEzanToggled(buttonView, isChecked);
        else if (id == R.id.ikindi_azan_ses_text) owner.onIkindiEzanToggled(buttonView, isChecked);
        else if (id == R.id.aksam_azan_ses_text) owner.onAksamEzanToggled(buttonView, isChecked);
        else if (id == R.id.yatsi_azan_ses_text) owner.onYatsiEzanToggled(buttonView, isChecked);
    }
}
