package app.toolbar;

import app.landebex.Callback;
import app.landebex.AlarmScheduler;
import app.location.LocationCallback;

import android.content.SharedPreferences;
import android.location.Location;

/**
 * Location and completion callbacks for {@link PrayerTimeHeader}.
 *
 * On completion it clears the saved setup time, reschedules the alarms and,
 * unless the header is loading, asks the header's handler to refresh the
 * first page. New locations are passed on to the header's location helper.
 */
public final class LocationUpdater implements LocationCallback, Callback {

    /** Reference to the owning {@link PrayerTimeHeader} for state and helper access. */
    public final PrayerTimeHeader owner;

    /**
     * Constructor with the owner reference for access to activity state and helpers.
     *
     * @param owner the PrayerTimeHeader that owns this callback instance
     */
    public LocationUpdater(final PrayerTimeHeader owner) {
        this.owner = owner;
    }

    /**
     * If the header still has a context, clears the saved setup timestamp,
     * reschedules alarms and, when not loading, sends message 5 to the
     * header's handler.
     */
    @Override
    public void onDone() {
        // Only proceed if the header and its context are still alive
        if (owner.context != null) {
            // Clear the saved setup timestamp
            SharedPreferences.Editor lockPreferences = owner.prefs.edit();
            // Writing 0 to kurulansonsaat clears the saved setup time before the alarms are
            // rescheduled below.
            lockPreferences.putLong("kurulansonsaat", 0);
            lockPreferences.apply();
            // Reschedule prayer alarms
            try {
                // Any failure here is swallowed, so the handler message below is still sent.
                new AlarmScheduler().updateAlarms(owner.context, false);
            } catch (Exception ex) {
                // ignore exceptions
            }
            // If not currently loading, refresh the first page
            if (!owner.loading) {
                // Message 5 reloads the prayer times and first-page texts. It is skipped while
                // loading because the handler drops messages then anyway.
                owner.uiHandler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Called when the device's location changes. Delegates to the header's
     * location helper.
     *
     * @param location the newly determined {@link Location}
     */
    @Override
    public void onLocationChanged(final Location location) {
        // There is no null check here; whatever location arrives is passed straight to the helper.
        owner.locationHelper.onLocationChanged(location);
    }
}
