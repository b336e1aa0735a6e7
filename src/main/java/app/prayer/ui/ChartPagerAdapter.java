/*
 * Supplies the chart pages of a ViewPager and wires each inflated chart back into fields of the
 * owning PrayerTimesFragment, so the fragment can update a chart later without going through the
 * adapter. Page 0 is a pie chart of today's times, page 1 a title and countdown layout, and page 2
 * a radio chart with a time ruler. Each page's root view is its own key object, and its id is set
 * to its position so the page can be found with findViewById(position). Nothing is saved or
 * restored across recreation.
 */
package app.prayer.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.PieChart;
import com.draverio.ezanvakti.util.RadioChart;

public final class ChartPagerAdapter extends PagerAdapter {
    public final PrayerTimesFragment fragment;

    public ChartPagerAdapter(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Phones get all three pages; tablets get only two, so the radio chart page at position 2
        // is never requested there.
        return this.fragment.isTablet ? 2 : 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Placeholder root view: for a position outside 0..2, this empty view is the page that
        // gets added and returned.
        View layout = new View(this.fragment.getHostActivity());
        LayoutInflater inflater = (LayoutInflater) this.fragment.getHostActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (position == 0) {
            layout = inflater.inflate(R.layout.pie_chart_2, null);
            PieChart pieChartView = layout.findViewById(R.id.pie_chart_view);
            this.fragment.pieChart = pieChartView;
            // The chart is stored on the fragment before it is fed the times, next prayer index,
            // Ramadan flag, kerahat minutes and clock format.
            this.fragment.pieChart.setGun(this.fragment.todayTimes, this.fragment.calendarInfo.nextPrayerIndex, this.fragment.isRamadan, this.fragment.prayerData.kerahatMinutes, this.fragment.is24Hour);
        } else if (position == 1) {
            layout = inflater.inflate(this.fragment.isTablet ? R.layout.iftar_chart_2_tablet : R.layout.iftar_chart_2, null);
            this.fragment.titleView = layout.findViewById(R.id.title_view);
            this.fragment.countdownView = layout.findViewById(R.id.countdown_view);
            // The countdown always starts hidden; the title stays visible only when iftarCounter
            // is set, and that case also sets firstPass on the fragment.
            this.fragment.countdownView.setVisibility(View.GONE);
            if (this.fragment.iftarCounter) {
                this.fragment.firstPass = true;
            } else {
                this.fragment.titleView.setVisibility(View.GONE);
            }
            if (!this.fragment.isTablet) {
                final HorizontalScrollView hScroll = layout.findViewById(R.id.scroll_view);
                if (hScroll != null && this.fragment.calendarInfo != null) {
                    int idx = this.fragment.calendarInfo.nextPrayerIndex;
                    // Only phones scroll, and only when the next prayer index is 1 or above 3; for
                    // example, index 4 scrolls to the end but index 2 leaves the row at its start.
                    if (idx == 1 || idx > 3) {
                        // The scroll is posted 100 ms later because the layout has not been added
                        // to the container yet at this point.
                        hScroll.postDelayed(new ScrollToEndRunnable(hScroll), 100L);
                    }
                }
            }
        } else if (position == 2) {
            layout = inflater.inflate(R.layout.radio_chart_2, null);
            this.fragment.radioChart = layout.findViewById(R.id.radio_chart_view);
            this.fragment.radioChart.setGun(this.fragment.todayTimes, this.fragment.prayerData.kerahatMinutes, this.fragment.is24Hour);
            PrayerTimesFragment.fillTimeRuler(this.fragment, layout);
        }
        // Position as view id lets other code look up a page inside the pager by its index.
        layout.setId(position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null means no pager state is kept, which matches the empty restoreState.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }
}
