/*
 * Takes one fix, stores it on the fragment without a null check, and calls refreshIfStale.
 */
package app.citysearch;

import android.location.Location;

import app.location.LocationListener;

public final class LocationUpdateListener implements LocationListener {

  public final LocationFragment owner;

  public LocationUpdateListener(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onLocationChanged(Location location) {
    LocationFragment fragment = owner;
    fragment.location = location;
    fragment.refreshIfStale();
    // Updates stop after the first fix, and any exception from stopping them is swallowed.
    try {
      fragment.locator.stopUpdates();
    } catch (Exception ignored) {
    }
  }
}
