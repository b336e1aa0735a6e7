/*
 * Tracks ViewPager2 page selections in tesbih mode. A move to a higher page presses
 * owner.resetButton, and lastPage remembers the previous selection, with -1 meaning none yet.
 */
package app.welmenix.ui;

import androidx.viewpager2.widget.ViewPager2;

public final class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public final WelmenixMainFragment owner;

    public
    int lastPage;

    public PageChangeListener(WelmenixMainFragment owner) {
        this.owner = owner;
        lastPage = -1;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        // When tesbihMode is false nothing happens, and lastPage is not updated.
        if (!owner.tesbihMode) {
            return;
        }
        owner.pager.setNestedScrollingEnabled(false);
        // A jump of more than one page is treated as one step: going from 2 to 5 sets lastPage to
        // 4, so it still counts as forward.
        if (Math.abs(i - lastPage) > 1) {
            lastPage = i < lastPage ? i + 1 : i - 1;
        }
        // The first selection, while lastPage is -1, never presses reset.
        if (i > lastPage && lastPage != -1) {
            owner.resetButton.performClick();
        }
        lastPage = i;
    }
}
