/*
 * Maps the main font seek bar to fontSizeMain as 8 + progress on every move. The sizes are applied
 * only when the drag stops.
 */
package app.quran.ui2;

import android.widget.SeekBar;

public final class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final QuranFragment owner;

    public FontSizeSeekListener(QuranFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 gives 8; progress 12 gives 20.
        owner.fontSizeMain = 8 + progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        owner.applyFontSizes();
    }
}
