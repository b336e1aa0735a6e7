/*
 * Forwards location updates, map taps and map long presses to the matching static access methods
 * of MasjidAddActivity, passing the held activity as the first argument. It keeps no state beyond
 * that single activity reference, so one instance can be registered as location callback and as
 * both map click listeners.
 */
package app.masjid;

import android.location.Location;

import app.location.LocationCallback;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.draverio.ezanvakti.masjid.MasjidAddActivity;

public final class MasjidAddListener implements LocationCallback, GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
  public final MasjidAddActivity activity;

  public MasjidAddListener(final MasjidAddActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLocationChanged(final Location location) {
    MasjidAddActivity.accessOnLocationUpdate(activity, location);
  }

  @Override
  public void onMapClick(final LatLng latLng) {
    MasjidAddActivity.accessOnMapClicked(activity, latLng);
  }

  @Override
  public void onMapLongClick(final LatLng latLng) {
    MasjidAddActivity.accessOnMapLongClicked(activity, latLng);
  }

}
