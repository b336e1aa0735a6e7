/*
 * Built with a row position, it reads that item's readed fraction when it runs, so the bar shows
 * the item's value at that moment.
 */
package app.quran;

import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

/**
 * Animates the holder's second progress bar to the share of the khatm read, over 500 ms with
 * deceleration.
 */
public final class ProgressAnimRunnable implements Runnable {
    public final KhatmListAdapter adapter;
    public final PageViewHolder holder;
    public final int position;

    public ProgressAnimRunnable(int i, PageViewHolder pageViewHolder, KhatmListAdapter adapter) {
        this.adapter = adapter;
        this.holder = pageViewHolder;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int[] values = new int[1];
        holder.progressBar2.setMax(100);
        // readed is a fraction scaled to a percentage and truncated: 0.37 gives 37 and 0.999 gives
        // 99.
        values[0] = (int) (((Khatm) this.adapter.items.get(this.position)).readed * 100.0);
        // The animation starts from the bar's current progress and ends at the computed value.
        ObjectAnimator animator = ObjectAnimator.ofInt(holder.progressBar2, "progress", values);
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }
}
