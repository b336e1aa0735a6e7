/*
 * Handles a long press on the header by vibrating for 100 ms and asking the hosting HolderActivity
 * to show a new CityListFragment, reaching the context through the adapter's owning
 * PrayerTimeHeader.
 */
package app.toolbar;

import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

public final class HeaderLongClickListener implements View.OnLongClickListener {
    public final CityPagerAdapter adapter;

    public HeaderLongClickListener(CityPagerAdapter cityPagerAdapter) {
        this.adapter = cityPagerAdapter;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        CityPagerAdapter cityPagerAdapter = this.adapter;
        PrayerTimeHeader prayerTimeHeader = cityPagerAdapter.owner;
        try {
            ((Vibrator) prayerTimeHeader.context.getSystemService("vibrator")).vibrate(100L);
            ((HolderActivity) prayerTimeHeader.context).showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));
        } catch (Exception unused) {
        }
        // Always returns false, so the long press is not reported as consumed; exceptions, such as
        // a context that is not a HolderActivity, are dropped.
        return false;
    }
}
