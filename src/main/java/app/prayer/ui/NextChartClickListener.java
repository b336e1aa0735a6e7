package app.prayer.ui;

import android.view.View;

/**
 * The right arrow under the chart pager: shows the next chart page.
 */
public final class NextChartClickListener implements View.OnClickListener {
    public final PrayerTimesFragment fragment;

    public NextChartClickListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.mainPager.setCurrentItem(fragment.mainPager.getCurrentItem() + 1);
    }
}
