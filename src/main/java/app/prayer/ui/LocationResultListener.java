package app.prayer.ui;

import android.location.Location;

import com.draverio.ezanvakti.EzanVaktiApplication;

import app.landebex.Callback;
import app.landebex.PrayerTimes;
import app.location.LocationCallback;

/**
 * Location and city-update callbacks of PrayerTimesFragment: a fix goes to its CityLocator; a
 * finished city update reschedules the alarms, reloads the times and posts message 5.
 */
public final class LocationResultListener implements Callback, LocationCallback {
    public final PrayerTimesFragment fragment;

    public LocationResultListener(PrayerTimesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        if (fragment.getHostActivity() == null)
            return;
        fragment.prefs2.edit().putLong("kurulansonsaat", 0L).apply();
        if (fragment.host != null)
            fragment.host.attachActivity(fragment.getHostActivity());
        fragment.prayerData = new PrayerTimes(fragment.getHostActivity());
        ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.prayerData);
        if (!fragment.isPaused2 && fragment.uiHandler != null)
            fragment.uiHandler.sendEmptyMessage(5);
    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.locator.onLocationChanged(location);
    }
}
