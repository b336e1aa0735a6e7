package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReligiousDaysFragmentTest {

    @Test
    public void theYearTabsListTheDaysWithDates() throws Exception {
        ReligiousDaysFragment days = (ReligiousDaysFragment) MenuScreens.open(MenuScreens.home(), 23);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(String.valueOf(year), days.tabLayout.getTabAt(0).getText().toString());
        assertEquals(String.valueOf(year + 1), days.tabLayout.getTabAt(1).getText().toString());
        ListView list = (ListView) days.pager.getChildAt(0);
        assertTrue(list.getAdapter().getCount() > 3);
        android.view.View row = list.getAdapter().getView(0, null, list);
        TextView date = row.findViewById(R.id.lblReligiousDayDate);
        assertTrue(date.getText().toString(), date.getText().toString().matches("[0-9]{1,2} \\S+ \\S+"));
        assertFalse(((TextView) row.findViewById(R.id.lblReligiousDayTitle)).getText().toString().isEmpty());
    }
}
