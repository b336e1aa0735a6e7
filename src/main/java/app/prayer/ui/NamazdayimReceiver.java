package app.prayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The companion prayer app reports on (Aktif) or off (Pasif): the flag is stored under
 * "namazdayim" and the icon pager is redrawn, so its first icon shows the new state.
 */
public final class NamazdayimReceiver extends BroadcastReceiver {
    public final PrayerTimesFragment fragment;

    public NamazdayimReceiver(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        boolean active = "com.draverio.namazdayim.Aktif".equals(intent.getAction());
        if (!active && !"com.draverio.namazdayim.Pasif".equals(intent.getAction()))
            return;
        fragment.prefs2.edit().putBoolean("namazdayim", active).apply();
        fragment.isInitialized = active;
        try {
            PagerAdapter adapter = fragment.topPager.getAdapter();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        } catch (Exception ignored) {
        }
    }
}
