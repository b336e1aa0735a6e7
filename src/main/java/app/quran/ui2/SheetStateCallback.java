/*
 * Serves as the bottom sheet's callback on the reader fragment, tying the sheet's content and the
 * shared mediaPlayer to the sheet being open.
 */
package app.quran.ui2;

import android.media.MediaPlayer;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Clears the sheet content and releases the player once the sheet is collapsed or hidden.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final QuranFragment reader;

    public SheetStateCallback(QuranFragment reader) {
        this.reader = reader;
    }

    /**
     * Slide progress is ignored; only settled states trigger any work.
     */
    @Override
    public void onSlide(View v, float slideOffset) {
    }

    @Override
    public void onStateChanged(View v, int state) {
        // Other states leave everything in place.
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_HIDDEN) {
            QuranFragment fragment = reader;
            // Views are removed before the player is touched, so the sheet is already empty even
            // if releasing the player fails.
            fragment.bottomSheetContainer.removeAllViews();
            try {
                MediaPlayer mediaPlayer = fragment.mediaPlayer;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        fragment.mediaPlayer.stop();
                    }
                    // Exceptions from stop or release are swallowed, so the state change always
                    // completes.
                    fragment.mediaPlayer.release();
                }
            } catch (Exception ignored) {}
        }
    }
}
