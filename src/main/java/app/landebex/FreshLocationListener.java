/*
 * Accepts only recent location fixes; on one, it stops the LocationHelper and then passes the fix
 * to the CityLocator.
 */
package app.landebex;

import android.location.Location;

import app.location.LocationCallback;
import location.LocationHelper;

import java.util.Date;

public final class FreshLocationListener implements LocationCallback {
	public final CityLocator handler;
    public final LocationHelper callback;

    public FreshLocationListener(CityLocator handler, LocationHelper callback) {
        this.handler = handler;
        this.callback = callback;
    }

	// Only accepts fixes from the last 15 minutes that are not in the future.
	@Override
	public void onLocationChanged(Location location) {
        // The window is 900000 ms back and up to one second ahead of the current clock.
        if (location != null
                && location.getTime() > new Date().getTime() - 1000*60*15L
        		&& location.getTime() < new Date().getTime() + 1000) {
        	// Stopping first means updates end even if the handler throws.
        	callback.stop();
        	handler.onLocationChanged(location);
        }
	}
}
