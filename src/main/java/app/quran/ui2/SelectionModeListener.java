/*
 * Maps four radio buttons to display modes 0 to 3. The mode is stored in the fragment and under
 * "secimayar" through TimeUtil.saveInt, and then the preferences are reloaded.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.widget.CompoundButton;

import time.TimeUtil;

public final class SelectionModeListener implements CompoundButton.OnCheckedChangeListener {
    public final KuranPageFragment reader;

    public SelectionModeListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KuranPageFragment ref = reader;
        ref.getClass();
        // Uncheck events are ignored, so a switch between buttons acts once, for the newly checked
        // one.
        if (isChecked) {
            int mode;
            if (buttonView.getId() == R.id.radioButton1) {
                mode = 0;
                ref.displayMode = mode;
                TimeUtil.saveInt(ref.prefs, "secimayar", mode);
            } else if (buttonView.getId() == R.id.radioButton2) {
                mode = 1;
                ref.displayMode = mode;
                TimeUtil.saveInt(ref.prefs, "secimayar", mode);
            } else if (buttonView.getId() == R.id.radioButton3) {
                mode = 2;
                ref.displayMode = mode;
                TimeUtil.saveInt(ref.prefs, "secimayar", mode);
            } else if (buttonView.getId() == R.id.radioButton4) {
                mode = 3;
                ref.displayMode = mode;
                TimeUtil.saveInt(ref.prefs, "secimayar", mode);
            }

            // This runs for any checked button, even one not among the four; in that case
            // displayMode and the saved value stay as they were.
            ref.loadPreferences();
        }
    }
}
