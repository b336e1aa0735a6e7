/*
 * Reads the hour and minute pickers from the popup dialog, stores them in the AMELDEFTERI
 * preferences, closes the dialog and asks the fragment to show the reminder time. The pickers must
 * be in the current popup, or the casts' results are null.
 */
package app.amel;

import com.draverio.ezanvakti.R;
import android.content.Context;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.NumberPicker;

public final class ReminderSaveClickListener implements View.OnClickListener {

	public final AmelFragment fragment;

	public ReminderSaveClickListener(AmelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		NumberPicker hourPicker = (NumberPicker)fragment.popupDialog.findViewById(R.id.timehours);
		NumberPicker minutePicker = (NumberPicker)fragment.popupDialog.findViewById(R.id.timemins);
		SharedPreferences.Editor editor = fragment.getHostActivity().getSharedPreferences("AMELDEFTERI", Context.MODE_PRIVATE).edit();
		editor.putInt("uyarisaati", hourPicker.getValue());
		editor.putInt("uyaridk", minutePicker.getValue());
		// apply() writes to disk in the background, but the stored values change in memory at
		// once.
		editor.apply();
		try {
			fragment.popupDialog.dismiss();
		}
		catch (Exception ignored) { }
		fragment.showReminderTime();
	}
}
