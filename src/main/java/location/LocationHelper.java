/*
 * Every request goes through listen. It builds one LocationListener, records it in listeners and
 * registers it on the main looper with each enabled provider in priority order, and stop removes
 * every recorded listener. A one-shot listener unregisters itself on its first fix, which stops
 * the other provider's fixes as well. requestUpdates first pushes the freshest last known fix to
 * lastLocationCallback, set by setCallback or setListener.
 */
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.location.LocationCallback;
import priority.LocationPriority;

/**
 * Device location through Android's LocationManager (GPS and network providers). A one-shot
 * request delivers the first fix and stops; updates run until stop(). Without the location
 * permission the platform throws SecurityException, which callers catch.
 */
public class LocationHelper {

    /** The older callback form: bringLocation receives each fix. */
    public abstract static class LocCallback implements LocationCallback {
        /**
         * onLocationChanged forwards every fix here, including the null that getLastLocation
         * passes when no fix is known.
         */
        public abstract void bringLocation(Location location);

        @Override
        public void onLocationChanged(Location location) {
            bringLocation(location);
        }
    }

    public final Context context;
    public final LocationManager locationManager;
    /** Receives the last known location when updates start. */
    public LocationCallback lastLocationCallback;
    /**
     * Listeners registered and not yet removed; stop walks this list, and one-shot listeners take
     * themselves out of it.
     */
    private final List<LocationListener> listeners = new ArrayList<>();

    public LocationHelper(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setCallback(LocationCallback callback) {
        this.lastLocationCallback = callback;
    }

    public void setListener(LocationCallback callback) {
        this.lastLocationCallback = callback;
    }

    /** The freshest last known location of the enabled providers, or null. */
    public Location getLastKnownLocation() {
        Location best = null;
        // getProviders(true) lists only enabled providers, and the newest fix by getTime() wins;
        // for example, a GPS fix at 1000 ms beats a network fix at 900 ms.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
        }
        return best;
    }

    /** Hands the last known location (null when there is none) to the callback. */
    public void getLastLocation(LocationCallback callback) {
        callback.onLocationChanged(getLastKnownLocation());
    }

    // --- one fix ---

    public void requestLocation(LocationCallback callback) {
        // Defaults: high accuracy, so GPS is asked before network, with a 1000 ms minimum
        // interval.
        requestLocation(callback, LocationPriority.PRIORITY_HIGH_ACCURACY, 1000L);
    }

    public void request(LocationCallback callback) {
        requestLocation(callback);
    }

    public void requestCurrentLocation(LocationCallback callback, int priority, long intervalMillis) {
        requestLocation(callback, priority, intervalMillis);
    }

    public void requestLocation(LocationCallback callback, int priority, long intervalMillis) {
        listen(callback, priority, intervalMillis, true);
    }

    // --- continuous updates ---

    public void requestUpdates(LocationCallback callback) {
        // Defaults: balanced power, so network is asked before GPS, with a 5000 ms interval.
        requestUpdates(callback, LocationPriority.PRIORITY_BALANCED_POWER_ACCURACY, 5000L);
    }

    public void requestUpdates(LocationCallback callback, int priority, long intervalMillis) {
        // The cached fix goes to lastLocationCallback, not to the new callback, before listening
        // begins; nothing is sent when no last known location exists.
        if (lastLocationCallback != null) {
            Location last = getLastKnownLocation();
            if (last != null) lastLocationCallback.onLocationChanged(last);
        }
        listen(callback, priority, intervalMillis, false);
    }

    public void start(LocationCallback callback, int priority, long intervalMillis) {
        requestUpdates(callback, priority, intervalMillis);
    }

    public void stop() {
        // One removeUpdates per listener detaches it from every provider it was registered with.
        for (LocationListener listener : listeners) locationManager.removeUpdates(listener);
        listeners.clear();
    }

    public void stopUpdates() {
        stop();
    }

    public void stopListening() {
        stop();
    }

    /** High accuracy asks GPS first, the others the network provider first; each enabled one listens. */
    private void listen(final LocationCallback callback, int priority, long intervalMillis, final boolean once) {
        List<String> providers = new ArrayList<>();
        // Every other priority (balanced, low power, passive) gets the network-first order.
        if (priority == LocationPriority.PRIORITY_HIGH_ACCURACY) {
            providers.add(LocationManager.GPS_PROVIDER);
            providers.add(LocationManager.NETWORK_PROVIDER);
        } else {
            providers.add(LocationManager.NETWORK_PROVIDER);
            providers.add(LocationManager.GPS_PROVIDER);
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A one-shot listener leaves the platform and the list before it hands over its
                // fix.
                if (once) {
                    locationManager.removeUpdates(this);
                    listeners.remove(this);
                }
                callback.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // If neither provider is present and enabled, nothing gets registered and the callback
        // never fires, yet the listener stays listed until stop().
        listeners.add(listener);
        for (String provider : providers) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                // A minimum distance of 0 means fixes arrive by time alone, and the main looper
                // delivers them on the UI thread.
                locationManager.requestLocationUpdates(provider, intervalMillis, 0f, listener, Looper.getMainLooper());
            }
        }
    }
}
