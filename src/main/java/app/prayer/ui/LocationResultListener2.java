/*
 * Links a location lookup to PrayerTimesFragment2: each location update goes straight to the
 * fragment's locationHelper, and on completion the fragment rebuilds its PrayerTimes, shares them
 * through the application and posts message 5 to its handler.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.location.Location;

import com.draverio.ezanvakti.EzanVaktiApplication;

import app.landebex.Callback;
import app.landebex.PrayerTimes;
import app.location.LocationCallback;

public final class LocationResultListener2 implements Callback, LocationCallback {

    public final PrayerTimesFragment2 fragment;

    public LocationResultListener2(PrayerTimesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {

        // Skipped in simple mode or when the fragment has no host activity, since every step below
        // uses that activity.
        if (!fragment.isSimpleMode && fragment.getHostActivity() != null) {

            SharedPreferences.Editor ed = fragment.prefs.edit();
            // The stored "kurulansonsaat" value is reset to 0 before the times are rebuilt.
            ed.putLong("kurulansonsaat", 0);
            ed.apply();

            fragment.host.attachActivity(fragment.getHostActivity());
            // The same new PrayerTimes object is kept in the fragment and set on the application.
            fragment.dataHolder = new PrayerTimes(fragment.getHostActivity());
            ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.dataHolder);


            if (!fragment.isPaused3 && fragment.handler != null)
                fragment.handler.sendEmptyMessage(5);
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.locationHelper.onLocationChanged(location);
    }
}
