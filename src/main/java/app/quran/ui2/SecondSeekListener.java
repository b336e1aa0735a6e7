/*
 * Maps the translation font seek bar to fontSizeTranslation as 15 + progress on every move. The
 * sizes are applied only when the drag stops.
 */
package app.quran.ui2;

import android.widget.SeekBar;

public final class SecondSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final QuranFragment owner;

    public SecondSeekListener(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives 15; progress 10 gives 25.
        owner.fontSizeTranslation = 15 + progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.applyFontSizes();
    }
}
