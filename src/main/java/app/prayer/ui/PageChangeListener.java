/*
 * Follows swipes of the city pager in PrayerTimesFragment. During a drag it fades or hides the
 * times container, and when the pager goes idle it shows the container again. On selection it
 * rebuilds the page dots and saves the index if the city changed. It then reloads PrayerTimes,
 * refreshes the second pager, and redraws the pie chart or time ruler depending on the main page.
 * Finally it starts a fetch for outdated or missing data and refreshes texts and cards. The host
 * is re-attached and the widget updated only when a drag preceded the selection.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.landebex.PrayerTimes;

import com.draverio.ezanvakti.EzanVaktiApplication;
import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.PieChart;

import java.util.Objects;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Pixel offset recorded at the start of a drag; 0 means nothing has been recorded yet.
     */
    public int lastScrollPos = 0;
    /**
     * Set by any nonzero scroll fraction and cleared at the end of every onPageSelected. A
     * selection reached without intermediate offsets therefore skips the activity and widget
     * refresh.
     */
    public boolean userScrolled = false;
    public final PrayerTimesFragment host;

    public PageChangeListener(PrayerTimesFragment context) {
        host = context;
    }

    @Override
    public void onPageScrollStateChanged(final int arg0) {
        // State 0 is SCROLL_STATE_IDLE: the drag reference resets and the container is shown
        // again.
        if (arg0 == 0) {
            lastScrollPos = 0;
            host.timesContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrolled(
            final int arg0,
            final float arg1,
            final int arg2
    ) {
        if (arg1 != 0) {
            userScrolled = true;
        }
        // The first callback of a drag only records the pixel offset; later callbacks compare
        // against it.
        if (lastScrollPos == 0) {
            lastScrollPos = arg2;
        } else if (arg2 > lastScrollPos) {
            // A growing pixel offset hides the container outright.
            host.timesContainer.setVisibility(View.INVISIBLE);
        } else {
            if (arg1 > 0) {
                // Otherwise the alpha follows the fraction. At 0.9 the factor is (1 - 0.9) * 2 =
                // 0.2, which gives an alpha of 0.8.
                float alpha = (1 - arg1) * 2;
                if (alpha < 0) {
                    alpha = 0;
                }
                host.timesContainer.setAlpha(1 - alpha);
            } else {
                host.timesContainer.setAlpha(1);
            }
        }
    }

    @Override
    public void onPageSelected(final int arg0) {
        host.timesContainer.removeAllViews();
        host.buildPageDots(arg0);
        // remember the selected city
        if (host.prayerData.cityIndex != arg0) {
            SharedPreferences.Editor edit = host.prefs2
                    .edit();
            // Runs only when the city actually changed: stores the index under aktifsehir and
            // zeroes kurulansonsaat. apply writes asynchronously.
            edit.putInt("aktifsehir",
                    arg0);
            edit.putLong("kurulansonsaat", 0);
            edit.apply();
        }
        // Rebuilt after the preference write; today's times and the next-prayer info are both
        // taken from the new instance.
        host.prayerData = new PrayerTimes(
                host.getHostActivity());
        host.todayTimes = host.prayerData.today;
        host.calendarInfo = host.prayerData
                .getNextPrayer();
        host.refreshPending = false;
        PrayerTimesFragment.updateHeaderColor(
                host);
        PagerAdapter adapter2 = host.secondPager
                .getAdapter();
        // Throws if the second pager has no adapter, and nothing in this method catches it.
        Objects.requireNonNull(adapter2);
        adapter2.notifyDataSetChanged();


        // Main page 0 holds the pie chart. The angle resets to -90, and the chart inside the view
        // with id 0 gets today's times before the compass rotates.
        if (host.mainPager.getCurrentItem() == 0) {
            host.currentAngle = -90;
            host.firstRotation = true;
            host.pieChart = null;
            View flipview = host.mainPager
                    .findViewById(0);
            if (flipview != null) {
                host.pieChart = (PieChart) flipview
                        .findViewById(R.id.imgViewEzanVakti);
                if (host.pieChart != null) {
                    host.pieChart.setGun(
                            host.todayTimes,
                            host.calendarInfo.nextPrayerIndex,
                            host.isRamadan,
                            host.prayerData.kerahatMinutes,
                            host.is24Hour);
                }
                host.rotateCompass();
            }
        }

        // Main page 2 redraws the time ruler starting from angle 0; any failure there is ignored.
        if (host.mainPager.getCurrentItem() == 2) {
            try {
                host.currentAngle = 0;
                host.firstRotation = true;
                View currentView = host.mainPager.findViewById(
                        PrayerTimesFragment.PAGE_INDEXES[2]);
                PrayerTimesFragment.fillTimeRuler(
                        host, currentView);
                host.animateHand();
            } catch (Exception e) {
            }
        }

        if (host.prayerData.outdated
                || host.prayerData.dataMissing) {
            // isUpdating stops a second fetch from starting while one is already marked as
            // running.
            if (!host.isUpdating) {
                host.isUpdating = true;
                host.fetchTimes();
            }
        }
        try {
            // The special card is built only on phones, and only when the top pager is on page 0.
            if (host.topPager
                    .getCurrentItem() == 0 && !
                    host.isTablet) {
                PrayerTimesFragment
                        .buildSpecialCard(host, null);
            }
        } catch (Exception e1) {
        }
        if (!host.prayerData.dataMissing) {
            PrayerTimesFragment.updateAllTexts(
                    host, host.todayTimes);
        }
        // City index 0 requests permission. For other cities, any pending message 5 is removed
        // from uiHandler.
        if (host.prayerData.cityIndex == 0) {
            host.requestPermission();
        } else {
            try {
                host.uiHandler.removeMessages(5);
            } catch (SecurityException secError) {
            }
        }
        host.reloadCards();
        if (userScrolled) {
            host.host.attachActivity(
                    host.getHostActivity());
            try {
                ((EzanVaktiApplication) host.
                        getHostActivity().getApplication())
                        .widgetUpdater.update();
            } catch (Exception walkCast) {
            }
        }
        userScrolled = false;
    }

}
