/*
 * Reacts to the selected chart page in PrayerTimesFragment by resetting rotation state, refreshing
 * the texts, and saving the page index under "ortaindex", the key that
 * CityListPagerAdapter.onRefresh reads back.
 */
package app.prayer.ui;

import androidx.viewpager.widget.ViewPager;

import time.TimeUtil;

public final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final PrayerTimesFragment fragment;

    public TabPageChangeListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    public final void onPageSelected(int index) {
        this.fragment.scrollingLocked = false;
        // Page 0 refreshes the header color and rotates the compass; other pages drop timeView and
        // reset the angle to -90.
        if (index == 0) {
            PrayerTimesFragment.updateHeaderColor(this.fragment);
            this.fragment.rotateCompass();
        } else {
            this.fragment.timeView = null;
            this.fragment.currentAngle = -90.0f;
            this.fragment.firstRotation = true;
        }
        // On page 2 the angle becomes 0, overriding the -90 set above, and the time ruler is
        // refilled on that page's view.
        if (index == 2) {
            this.fragment.currentAngle = 0.0f;
            this.fragment.firstRotation = true;
            PrayerTimesFragment.fillTimeRuler(this.fragment, this.fragment.mainPager.findViewById(PrayerTimesFragment.PAGE_INDEXES[2]));
        }

        PrayerTimesFragment.updateAllTexts(this.fragment, this.fragment.todayTimes);
        TimeUtil.saveInt(this.fragment.prefs2, "ortaindex", index);

        if (index == 2) {
            // uiHandler message 77 is sent 250 ms later, and only for page 2.
            this.fragment.uiHandler.sendEmptyMessageDelayed(77, 250);
        }
    }
}
