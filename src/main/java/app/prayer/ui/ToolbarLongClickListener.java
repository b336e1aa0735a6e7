/*
 * On a long press, vibrates for 100 ms and opens the city list screen in the host activity,
 * reached through the pager adapter's owning fragment. Any failure, such as a host that is not a
 * HolderActivity, is swallowed.
 */
package app.prayer.ui;

import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

public final class ToolbarLongClickListener implements View.OnLongClickListener
{
    public final PrayerPagerAdapter2 adapter;
    
    public ToolbarLongClickListener(final PrayerPagerAdapter2 adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
    	final PrayerBaseFragment fragment = this.adapter.owner;
        try {
            ((Vibrator)fragment.getHostActivity().getSystemService("vibrator")).vibrate(100L);
            ((HolderActivity)fragment.getHostActivity()).showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));
        }
        catch (Exception ex) {}
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
