/*
 * Runs a nearest-city lookup off the main thread for the fragment's region and location, with a
 * null third argument. It posts the AlarmConfig result, which may be null, to the fragment's
 * handler as message 7, where the handler adopts it as the fragment's city.
 */
package app.citysearch;

import app.landebex.AlarmConfig;
import app.landebex.CityLookup;

import android.os.Handler;

public final class CityLookupTask implements Runnable {

  public final LocationFragment owner;

  public CityLookupTask(LocationFragment owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    LocationFragment fragment = owner;
    CityLookup cityLookup = new CityLookup(fragment.getHostActivity(), fragment.regionId);
    AlarmConfig result = cityLookup.findCity(fragment.location.getLatitude(), fragment.location.getLongitude(), null);
    Handler handler = fragment.handler;
    // Drops any message 7 still queued, so only the latest lookup result is handled.
    handler.removeMessages(7);
    handler.sendMessage(handler.obtainMessage(7, result));
  }
}
