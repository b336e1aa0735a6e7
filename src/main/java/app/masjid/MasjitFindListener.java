/*
 * Relays events to the held MasjitFindActivity. Location updates go to onLocationChanged, the map
 * camera coming to rest triggers updateBounds, and a tap on a marker's info window goes to
 * performMarkerClick with that marker.
 */
package app.masjid;

import android.location.Location;

import app.location.LocationCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.draverio.ezanvakti.masjid.MasjitFindActivity;

public final class MasjitFindListener implements LocationCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnInfoWindowClickListener {
  public final MasjitFindActivity activity;

  public MasjitFindListener(final MasjitFindActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(final Location location) {
    activity.onLocationChanged(location);
  }

  @Override
  public void onCameraIdle() {
    activity.updateBounds();
  }

  @Override
  public void onInfoWindowClick(final Marker marker) {
    activity.performMarkerClick(marker);
  }

}
