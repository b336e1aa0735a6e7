/*
 * Waits for the first layout in which pagerContainer is at least 10 px wide. It then pads the
 * pager so that a page of pagerWidth dp sits centred, sets an IconGridAdapter and schedules
 * PagerLayoutRunnable after 10 ms.
 */
package app.welmenix.ui;

import android.view.View;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    public final WelmenixMainFragment owner;

    public LayoutChangeListener(WelmenixMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left, int top, int right, int bottom,
            int oldLeft, int oldTop, int oldRight, int oldBottom
    ) {
        WelmenixMainFragment owner = this.owner;
        // Widths under 10 px mean the container is not measured yet. Returning keeps the listener
        // attached for a later layout.
        if (owner.pagerContainer.getMeasuredWidth() < 10) {
            return;
        }
        // Removing itself first means the padding and adapter are set only once.
        owner.pager.removeOnLayoutChangeListener(this);
        // Density is multiplied before casting to int. Example: width 1080, density 3, pagerWidth
        // 300 gives 180, i.e. 90 px per side.
        int padding = owner.pagerContainer.getMeasuredWidth()
                - (int) (owner.displayMetrics.density * owner.pagerWidth);

        // Integer halving drops an odd pixel: a padding of 181 gives 90 on each side.
        owner.pager.setPadding(padding / 2, owner.pager.getPaddingTop(),
                padding / 2, owner.pager.getPaddingBottom());

        owner.pager.setAdapter(new IconGridAdapter(owner));
        owner.pager.postDelayed(new PagerLayoutRunnable(this), 10);
    }
}
