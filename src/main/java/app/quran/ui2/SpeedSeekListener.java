/*
 * Updates speedFactor and its label on every progress change, but hands the value to the player,
 * through setVolume, only when the drag ends.
 */
package app.quran.ui2;

import android.widget.SeekBar;
import android.widget.TextView;

import com.draverio.ezanvakti.R;

/** The recitation speed bar: 0..15 gives 0.5x..2.0x, shown beside it and handed to the player. */
public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final QuranFragment fragment;

    public SpeedSeekListener(QuranFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 7 gives 0.5 + 0.7 = 1.2, shown as "1.2x"; progress 15 gives 2.0.
        fragment.speedFactor = 0.5 + progress / 10.0;
        ((TextView) fragment.bottomCard.findViewById(R.id.textView1)).setText(String.format("%.1f", fragment.speedFactor) + "x");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A player failure is only logged, and speedFactor keeps the new value.
        try {
            fragment.audioPlayer.setVolume((float) fragment.speedFactor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
