package app.prayer.ui;

import android.view.View;

/**
 * The left arrow under the chart pager: shows the previous chart page.
 */
public final class PreviousChartClickListener implements View.OnClickListener {
    public final PrayerTimesFragment fragment;

    public PreviousChartClickListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.mainPager.getCurrentItem() > 0)
            fragment.mainPager.setCurrentItem(fragment.mainPager.getCurrentItem() - 1);
    }
}
