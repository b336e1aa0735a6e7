/*
 * Moves the reader's pager to match the page bar while the user drags it. Touch start and stop
 * need no action.
 */
package app.quran.ui2;

import android.widget.SeekBar;

/** The page bar: dragging it moves the pager to the same position. */
public final class PageSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final KuranPageFragment reader;

    public PageSeekListener(KuranPageFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code are skipped, so only the user's own drags move the pager.
        if (fromUser) {
            // Progress is used directly as the pager item.
            reader.pager.setCurrentItem(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
