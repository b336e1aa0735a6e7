/*
 * Waits for the pager's next layout change, then schedules a DelayedRefreshTask on the pager.
 */
package app.quran.ui2;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final KuranPageFragment fragment;

    public LayoutChangeListener(KuranPageFragment kuranPageFragment) {
        this.fragment = kuranPageFragment;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        QuranFragment quranFragment = this.fragment;
        // One-shot listener: detach and continue after a short delay
        quranFragment.pager.removeOnLayoutChangeListener(this);
        // postDelayed runs the task 250 ms after this layout change; the task is given this
        // listener, not the fragment.
        quranFragment.pager.postDelayed(new DelayedRefreshTask(this), 250L);
    }
}
