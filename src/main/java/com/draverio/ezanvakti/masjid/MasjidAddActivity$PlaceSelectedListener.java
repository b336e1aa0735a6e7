package com.draverio.ezanvakti.masjid;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.core.OY.U_2;

/**
 * Handles place selections made by the user; it is attached only after setupSpinner's delay.
 */
public class MasjidAddActivity$PlaceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MasjidAddActivity this$0;

    public MasjidAddActivity$PlaceSelectedListener(final MasjidAddActivity outer) {
        this.this$0 = outer;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.this$0.times.adConfig.displayId = this.this$0.places.get(n).id;
        // Reloads when there is no cache and times has a positive value for n, or when the cache
        // disagrees with times. Without a cache, it also reloads for id 0 beyond 45 degrees
        // latitude, e.g. 50.0 but not 45.0.
        if (this.this$0.times.getValueFor(n) > 0 && this.this$0.cachedTimes == null) { this.this$0.loadPrayerTimes(n);
        } else if (this.this$0.cachedTimes == null || this.this$0.cachedTimes.getValueFor(n) == this.this$0.times.getValueFor(n)) { if (this.this$0.cachedTimes == null) { if ((this.this$0.times.latitude > 45.0d || this.this$0.times.latitude < -45.0d) && this.this$0.times.adConfig.displayId == 0) { this.this$0.loadPrayerTimes(n); } } }
        else { this.this$0.loadPrayerTimes(n); } if (this.this$0.cachedTimes != null) { if (this.this$0.cachedTimes.getValueFor(n) == 0) { this.this$0.cachedTimes = null; } }
        // A cache whose value for n is 0 is dropped above, before adConfig is replaced.
        this.this$0.times.adConfig = U_2.F(this.this$0.places.get(n).id);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
