package com.draverio.ezanvakti;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Keeps the owning SettingsFragment; a click toggles the fajr adhan.
 */
public final class SabahClickListener implements View.OnClickListener
{

    public final SettingsFragment owner;


    public SabahClickListener(SettingsFragment fragment)
    {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the fajr adhan row flips its switch, whose listener saves the choice.
        CompoundButton toggle = owner.rootView.findViewById(R.id.sabah_azan_ses_text);
        toggle.setChecked(!toggle.isChecked());
    }
}
