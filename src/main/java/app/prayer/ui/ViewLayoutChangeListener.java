/*
 * Runs once, on the header's first layout change: it removes itself, stores the header's measured
 * height in the fragment's pageIndex, then gives the second grid a new PrayerTimesAdapter with an
 * empty list.
 */
package app.prayer.ui;

import android.view.View;

import java.util.ArrayList;

public final class ViewLayoutChangeListener implements View.OnLayoutChangeListener
{
    public final PrayerTimesFragment3 fragment;
    
    public ViewLayoutChangeListener(final PrayerTimesFragment3 fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onLayoutChange(final View view, final int left, final int top, final int right, final int bottom, final int oldLeft, final int oldTop, final int oldRight, final int oldBottom) {
        // Removing the listener first keeps later layouts from resetting the grid adapter again.
        fragment.headerContainer.removeOnLayoutChangeListener(this);
        fragment.pageIndex = fragment.headerContainer.getHeight();
        fragment.secondGrid.setAdapter(new PrayerTimesAdapter(fragment, fragment.getHostActivity(), new ArrayList()));
    }
}
