/*
 * The play button handler for the halaka player. It uses two flags: isPlaying while audio runs,
 * and busy while it is paused mid-track. A tap pauses, resumes or starts the selected halaka,
 * checked in that order, and unless the view is null it then sends message 1 to the timer handler.
 */
package app.welmenix.ui;

import android.view.View;

import com.draverio.ezanvakti.R;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final HalakaFragment owner;

    public PlayPauseClickListener(HalakaFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View v) {
        HalakaFragment fragment = owner;
        if (v == null) return;

        // Pausing sets busy so that the next tap takes the resume branch. The hand animations are
        // cancelled both as view animations and as property animators.
        if (fragment.isPlaying) {
            fragment.isPlaying = false;
            fragment.busy = true;
            new Thread(new LoadCountTask(fragment)).start();
            fragment.handView.clearAnimation();
            fragment.handView.animate().cancel();
            fragment.handViewSecond.clearAnimation();
            fragment.handViewSecond.animate().cancel();
            fragment.playButton.setImageResource(R.drawable.ic_play_white_24dp);

            try {
                if (fragment.player != null) {
                    fragment.player.pause();
                }
            } catch (Exception ignored) {}

        } else if (fragment.busy) {
            try {
                if (fragment.player != null) {
                    fragment.player.start();
                }
            } catch (Exception ignored) {}

            // On resume, the count thread restarts only when a halaka list is loaded.
            if (fragment.halakas != null) {
                new Thread(new CountRunnable(fragment)).start();
            }

            fragment.rotateHandBackward(fragment.handViewSecond);
            fragment.rotateHandForward(fragment.handView);

            fragment.isPlaying = true;
            fragment.busy = false;
            fragment.playButton.setImageResource(R.drawable.ic_pause_white_24dp);

        } else if (fragment.selectHalaka(fragment.selectedIndex)) {
            fragment.startPlayback();
        }

        fragment.timerHandler.sendEmptyMessage(1);
    }
}
