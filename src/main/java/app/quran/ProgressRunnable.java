/*
 * Runs 100 ms after a bind in KhatmListAdapter and reads the item at its saved position again at
 * that time.
 */
package app.quran;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Animates the holder's first progress bar to the share of the khatm's parts taken, over 500 ms.
 */
public final class ProgressRunnable implements Runnable {
    public final KhatmListAdapter adapter;
    public final PageViewHolder holder;
    public final int position;

    public ProgressRunnable(int position, PageViewHolder holder, KhatmListAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        // A max of 100 matches the percent scale, so setted 0.456 gives a progress of 45.
        holder.progressBar1.setMax(100);
        // Given a single value, the animator starts from the bar's current progress.
        ObjectAnimator animator = ObjectAnimator.ofInt(holder.progressBar1, "progress", (int) (((Khatm) adapter.items.get(position)).setted * 100.0));
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
