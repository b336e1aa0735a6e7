/*
 * Maps the seek bar to the reader's auto-scroll interval and saves the chosen level when the drag
 * ends.
 */
package app.quran.ui2;

import android.widget.SeekBar;

import java.util.Timer;

public final class ScrollSpeedListener implements SeekBar.OnSeekBarChangeListener {
    public int scrollSpeed;
    public final QuranFragment reader;

    public ScrollSpeedListener(QuranFragment reader) {
        this.reader = reader;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        QuranFragment fragment = reader;
        // The interval grows by 500 per step from a base of 1000: progress 0 gives 1000 and
        // progress 4 gives 3000.
        fragment.scrollInterval = (progress * 500) + 1000;
        scrollSpeed = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        QuranFragment fragment = reader;
        // Only the raw progress level is stored under scrollspeed, not the derived interval.
        fragment.prefs.edit().putInt("scrollspeed", scrollSpeed).apply();
        fragment.autoScrolling = false;
        try {
            Timer timer = fragment.scrollTimer;
            // A timer that was never created is null and is skipped; an existing one is cancelled
            // before updateAutoScroll runs.
            if (timer != null) timer.cancel();
        } catch (Exception ignored) {}
        fragment.updateAutoScroll();
    }
}
