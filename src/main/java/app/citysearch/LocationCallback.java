/*
 * Acts both as a location listener and as a load callback for one fragment. A non-null fix is
 * stored on the fragment and followed by refreshIfStale. Load success and load failure both send
 * message 3, so the handler finishes setup either way.
 */
package app.citysearch;

import app.landebex.LoadCallback;
import app.location.LocationListener;

import android.location.Location;

public final class LocationCallback implements LocationListener, LoadCallback {

  public final LocationFragment owner;

  public LocationCallback(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void onSuccess() {
    owner.handler.sendEmptyMessage(3);
  }

  @Override
  public final void onLocationChanged(Location location) {
    LocationFragment fragment = owner;
    // A null fix is ignored and the previous location is kept.
    if (location == null) {
      return;
    }
    fragment.location = location;
    fragment.refreshIfStale();
  }

  @Override
  public final void onFailure() {
    owner.handler.sendEmptyMessage(3);
  }
}
