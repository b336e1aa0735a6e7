/*
 * Opens the religious days screen (menu item 23) and checks its year tabs and the lists of days
 * for each year. The first test reads the first page's list through its adapter. The second uses a
 * small phone screen with natively drawn text and checks that every tab label fits on one line. It
 * then taps the fifth tab and checks that the page slid fully into view lists days of that year.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import app.prayer.ui.HomeSeed;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReligiousDaysFragmentTest {

    @Test
    public void theYearTabsListTheDaysWithDates() throws Exception {
        // MenuScreens.home() stops any server an earlier test left in MenuScreens.server before
        // starting its own.
        ReligiousDaysFragment days = (ReligiousDaysFragment) MenuScreens.open(MenuScreens.home(), 23);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), days.tabLayout.getTabAt(0).getText().toString());
        assertEquals(String.valueOf(year + 1), days.tabLayout.getTabAt(1).getText().toString());
        // The pager's first child is a ListView, here the page for the current year.
        ListView list = (ListView) days.pager.getChildAt(0);
        assertTrue(list.getAdapter().getCount() > 3);
        // A row is built straight from the adapter, without being laid out in the list.
        android.view.View row = list.getAdapter().getView(0, null, list);
        TextView date = row.findViewById(R.id.lblReligiousDayDate);
        // A one- or two-digit day, followed by two more words separated by spaces.
        assertTrue(date.getText().toString(), date.getText().toString().matches("[0-9]{1,2} \\S+ \\S+"));
        assertFalse(((TextView) row.findViewById(R.id.lblReligiousDayTitle)).getText().toString().isEmpty());
    }

    @Test
    @Config(qualifiers = "w320dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the labels measured and broken as drawn
    public void eachYearShowsWholeOnItsTabAndATapOnItShowsThatYearsDays() throws Exception {
        ReligiousDaysFragment days = (ReligiousDaysFragment) MenuScreens.open(MenuScreens.home(), 23);
        for (int i = 0; i < days.tabLayout.getTabCount(); i++) {
            TextView label = (TextView) days.tabLayout.getTabAt(i).view.getChildAt(1); // after the icon's view
            // At 320 dp width, each label must take one line, with no part cut off by an ellipsis.
            assertEquals(label.getText().toString(), 1, label.getLineCount());
            assertEquals(0, label.getLayout().getEllipsisCount(0));
        }
        // Tab 4 is the fifth year, counted from the current one.
        DeviceSeed.tap(days.tabLayout.getTabAt(4).view);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS); // the pager's slide, 600 ms at most
        HomeSeed.drawn(days.pager.getRootView()); // the screen drawn after it, as the user sees it
        // Pages carry their index as their view id, so id 4 finds the fifth year's list.
        ListView shown = days.pager.findViewById(4); // the page of the fifth year
        int[] at = new int[2];
        shown.getLocationInWindow(at);
        // An x of 0 in the window means the slide has ended with this page in place.
        assertEquals(0, at[0]);
        Calendar first = Calendar.getInstance();
        first.setTime(((ReligiousDaysFragment.DayAdapter) shown.getAdapter()).getDays().get(0).getDate());
        // Its first day falls four years after the current year, matching the tab tapped.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + 4, first.get(Calendar.YEAR));
    }
}
