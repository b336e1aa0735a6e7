/*
 * Reacts when a page is selected: it saves the index under altpageindex and resets firstPass. It
 * shows the title view when the iftar counter is on, then refreshes the page dots.
 */
package app.prayer.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import time.TimeUtil;

public final class FragmentPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final PrayerTimesFragment fragment;


    public FragmentPageListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        TimeUtil.saveInt(fragment.prefs2, "altpageindex", position);

        // Each time page 0 is selected on a non-tablet layout, the special card is rebuilt into
        // the view with id 0 in topPager.
        if(position==0 && !fragment.isTablet){
            PrayerTimesFragment.buildSpecialCard(fragment,(LinearLayout)  fragment.topPager.findViewById(0));
        }

        fragment.firstPass = true;

        if (fragment.titleView != null && fragment.iftarCounter) {
            fragment.firstPass = true;
            fragment.titleView.setVisibility(View.VISIBLE);
        }

        PrayerTimesFragment.updateDots(fragment);
    }
}
