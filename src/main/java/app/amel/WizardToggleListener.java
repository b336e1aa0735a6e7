/*
 * Saves the switch's checked state under wizardgosterme in the AMELDEFTERI preferences each time
 * it changes. apply() updates the value in memory at once and writes it to disk in the background,
 * so the call does not block.
 */
package app.amel;

import android.content.Context;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class WizardToggleListener implements CompoundButton.OnCheckedChangeListener {

	public final AmelFragment fragment;

	public WizardToggleListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean checked) {
		SharedPreferences.Editor editor = fragment.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit();
		editor.putBoolean("wizardgosterme", checked);
		editor.apply();
	}
}
