/*
 * Opens the missed-prayers screen through the menu. It checks that the single-prayer dialog and
 * the bulk dialog write counts, as strings, into the KAZALAR preferences.
 */
package com.draverio.ezanvakti;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MissedPrayersFragmentTest {

    @Test
    public void plusMinusAndBulkEditChangeTheStoredCounts() throws Exception {
        HolderActivity home = MenuScreens.home();
        // Menu item 13 must give this fragment, as the cast requires.
        MissedPrayersFragment missed = (MissedPrayersFragment) MenuScreens.open(home, 13);
        missed.v.findViewById(R.id.LinearLayoutSabahKaza).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        edit.findViewById(R.id.goruntule_tamam).performClick();
        edit.findViewById(R.id.goruntule_tamam).performClick();
        // Two taps on goruntule_tamam and one on goruntule_geri: 0 + 1 + 1 − 1 leaves 1.
        edit.findViewById(R.id.goruntule_geri).performClick();
        SharedPreferences counts = home.getSharedPreferences("KAZALAR", 0);
        assertEquals("1", counts.getString("sabah", null));
        // From 1 the first tap gives 0, and the second must leave it unchanged.
        edit.findViewById(R.id.goruntule_geri).performClick();
        edit.findViewById(R.id.goruntule_geri).performClick();
        assertEquals("0", counts.getString("sabah", null)); // no count below zero

        missed.onToolbarMenuClick(((androidx.appcompat.widget.Toolbar) missed.v.findViewById(R.id.toolbar)).getMenu().getItem(0));
        Dialog bulk = ShadowDialog.getLatestDialog();
        ((EditText) bulk.findViewById(R.id.editTextKazaSayisi)).setText("2");
        bulk.findViewById(R.id.ButtonYilHesapla).performClick();
        bulk.findViewById(R.id.ButtonKazaHesapla).performClick();
        // The 2 entered becomes 730 (2 × 365) for each prayer, sabah included.
        assertEquals("730", counts.getString("ogle", null));
        assertEquals("730", counts.getString("sabah", null));
    }
}
