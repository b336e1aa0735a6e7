/*
 * Handles a long press on a city page by vibrating briefly and opening the city list through the
 * HolderActivity host with code 22 and a fixed color.
 */
package app.prayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import app.landebex.PrayerBaseFragment;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

/**
 * On long click, vibrates the device and opens the CityListFragment.
 */
public final class LongClickVibrateListener implements View.OnLongClickListener {
    public final CityListPagerAdapter adapter;

    public LongClickVibrateListener(CityListPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public boolean onLongClick(View view) {
        PrayerBaseFragment fragment = this.adapter.fragment;
        // Both calls share one try, so if the vibration throws, the city list is not opened and
        // the failure is swallowed.
        try {
            ((Vibrator) fragment.getHostActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
            ((HolderActivity) fragment.getHostActivity()).showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));
        } catch (Exception ignored) {
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
