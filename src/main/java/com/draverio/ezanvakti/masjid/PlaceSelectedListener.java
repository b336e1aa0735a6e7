package com.draverio.ezanvakti.masjid;

import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.openadsdk.core.OY.CalculationMethods;

/**
 * Handles place selections made by the user; it is attached only after setupSpinner's delay.
 */
public class PlaceSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MasjidAddActivity activity;

    public PlaceSelectedListener(final MasjidAddActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        this.activity.times.adConfig.displayId = this.activity.places.get(position).id;
        // Reloads when there is no cache and times has a positive value for position, or when the cache
        // disagrees with times. Without a cache, it also reloads for id 0 beyond 45 degrees
        // latitude, e.g. 50.0 but not 45.0.
        if (this.activity.times.getValueFor(position) > 0 && this.activity.cachedTimes == null) { this.activity.loadPrayerTimes(position);
        } else if (this.activity.cachedTimes == null || this.activity.cachedTimes.getValueFor(position) == this.activity.times.getValueFor(position)) { if (this.activity.cachedTimes == null) { if ((this.activity.times.latitude > 45.0d || this.activity.times.latitude < -45.0d) && this.activity.times.adConfig.displayId == 0) { this.activity.loadPrayerTimes(position); } } }
        else { this.activity.loadPrayerTimes(position); } if (this.activity.cachedTimes != null) { if (this.activity.cachedTimes.getValueFor(position) == 0) { this.activity.cachedTimes = null; } }
        // A cache whose value for position is 0 is dropped above, before adConfig is replaced.
        this.activity.times.adConfig = CalculationMethods.byId(this.activity.places.get(position).id);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
