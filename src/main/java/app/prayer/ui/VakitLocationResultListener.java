/*
 * Serves VakitFragment as both city-update callback and location callback, reading and writing the
 * fragment's fields directly.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.location.Location;

import com.draverio.ezanvakti.EzanVaktiApplication;

import app.landebex.Callback;
import app.landebex.PrayerTimes;
import app.location.LocationCallback;

/**
 * Location and city-update callbacks of VakitFragment: a fix goes to its CityLocator; a finished
 * city update reschedules the alarms, reloads the times and posts message 5.
 */
public final class VakitLocationResultListener implements Callback, LocationCallback {
    public final VakitFragment fragment;

    public VakitLocationResultListener(VakitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDone() {
        // A detached fragment has no host activity, so the method returns before touching
        // preferences or the application.
        if (fragment.getHostActivity() == null)
            return;
        SharedPreferences.Editor editor = fragment.prefs.edit();
        // apply updates the in-memory preferences at once, so attachActivity below already sees
        // the zero.
        editor.putLong("kurulansonsaat", 0L);
        editor.apply();
        if (fragment.host != null)
            fragment.host.attachActivity(fragment.getHostActivity());
        // The new PrayerTimes goes on both the fragment and the application, so they share one
        // instance.
        fragment.prayerData = new PrayerTimes(fragment.getHostActivity());
        ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.prayerData);
        // Message 5 is sent only while the fragment is not paused.
        if (!fragment.paused && fragment.uiHandler != null)
            fragment.uiHandler.sendEmptyMessage(5);
    }

    @Override
    public void onLocationChanged(Location location) {
        fragment.reminderHelper.onLocationChanged(location);
    }
}
