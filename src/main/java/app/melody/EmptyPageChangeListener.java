/*
 * A ViewPager page-change listener whose three callbacks are empty, for code that must register a
 * listener but ignores page events.
 */
package app.melody;

import androidx.viewpager.widget.ViewPager;

public final class EmptyPageChangeListener implements ViewPager.OnPageChangeListener {
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
    }

    public final void onPageScrollStateChanged(int state) {
    }
}
