/*
 * Saves the recitation choice from a radio group. A checked button sets ttsWithRecitation, the
 * value is stored under "ttswithrecitation", and the audio player's looping flag is set to match;
 * PlayButtonListener later reads this flag through isLooping.
 */
package app.quran.ui2;

import com.draverio.ezanvakti.R;
import android.widget.CompoundButton;

public final class RecitationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final KuranPageFragment reader;

    public RecitationSwitchListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        KuranPageFragment ref = reader;
        if (isChecked) {
            ref.getClass();
            // Any checked button other than radioButton1 enables recitation.
            ref.ttsWithRecitation = buttonView.getId() != R.id.radioButton1;
        }

        // This also runs on uncheck events, rewriting the value already held. A failing setLooping
        // below is ignored.
        ref.prefs.edit().putBoolean("ttswithrecitation", ref.ttsWithRecitation).apply();

        try {
            ref.audioPlayer.setLooping(ref.ttsWithRecitation);
        } catch (Exception e) {
        }
    }
}
