/*
 * On a long press, vibrates for 100 ms and asks the HolderActivity to show a new CityListFragment
 * with code 22 and color #195F79, using the fragment held by the CityPagerAdapter.
 */
package app.prayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import com.draverio.ezanvakti.CityListFragment;
import com.draverio.ezanvakti.HolderActivity;

import app.landebex.PrayerBaseFragment;

public final class VibrateLongClickListener implements View.OnLongClickListener {

    public final CityPagerAdapter holder;

    public VibrateLongClickListener(CityPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        PrayerBaseFragment fragment = holder.fragment;
        // Any failure, such as a null host activity or one that is not a HolderActivity, is
        // swallowed.
        try {
            final Vibrator myVibrator = (Vibrator) fragment.getHostActivity().getSystemService(Context.VIBRATOR_SERVICE);
            myVibrator.vibrate(100);
            ((HolderActivity) fragment.getHostActivity()).showFragment(new CityListFragment(), 22, Color.parseColor("#195F79"));

        } catch (Exception ignored) {

        }
        // Returning false leaves the long click unconsumed, so the view may still deliver a normal
        // click.
        return false;
    }
}
