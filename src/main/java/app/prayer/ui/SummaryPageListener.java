/*
 * Updates VakitFragment when its pager selects a page. It refreshes that page's txtOzel view and
 * resets the indicator rotation state. On page 0 it rotates the indicator, on page 2 it rebuilds
 * the day page and moves the indicator, and it then saves the index as ortaindex.
 */
package app.prayer.ui;

import androidx.viewpager.widget.ViewPager;

import com.draverio.ezanvakti.R;
import com.draverio.ezanvakti.util.ui.BelirtecTextView;

public final class SummaryPageListener extends ViewPager.SimpleOnPageChangeListener {
    public final VakitFragment host;

    public SummaryPageListener(VakitFragment host) {
        this.host = host;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        try {
            ((BelirtecTextView) host.pager.findViewById(position).findViewById(R.id.txtOzel)).refresh();
        } catch (Exception ignored) {
        }
        try {
            host.loading = false;
            host.currentRotation = -90.0f;
            host.firstRotation = true;
            if (position == 0) {
                host.rotateIndicator();
            }
            if (position == 2) {
                // Page 2 starts from rotation 0 instead of -90, and populateDayPage gets -1 as its
                // holiday code.
                host.currentRotation = 0.0f;
                VakitFragment.populateDayPage(host, host.pager.findViewById(position), -1);
                host.updateCurrentPrayerText();
                host.moveIndicator();
            }
            host.prefs.edit().putInt("ortaindex", position).apply();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
