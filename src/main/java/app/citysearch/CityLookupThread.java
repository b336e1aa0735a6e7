/*
 * Looks up a city on its own thread for the fragment's location, passing the spinner position as
 * the index. When a city is found, it writes fragment.cachedCity from this thread and then sends
 * message 1; otherwise it sends message 2. Both messages are delayed 20 ms.
 */
package app.citysearch;

import app.landebex.AlarmConfig;
import app.landebex.CityLookup;

import android.os.Handler;
import android.text.TextUtils;

public final class CityLookupThread extends Thread {

  public final int cityIndex;
  public final LocationFragment owner;

  public CityLookupThread(LocationFragment owner, int cityIndex) {
    this.owner = owner;
    this.cityIndex = cityIndex;
  }

  @Override
  public final void run() {
    LocationFragment fragment = owner;
    CityLookup cityLookup = new CityLookup(fragment.getHostActivity(), fragment.regionId);
    AlarmConfig result = cityLookup.findCity(fragment.location.getLatitude(), fragment.location.getLongitude(), cityIndex);
    Handler handler = fragment.handler;
    // A null result and a result with an empty name both count as not found.
    if (result == null || TextUtils.isEmpty(result.name)) {
      handler.sendEmptyMessageDelayed(2, 20);
      return;
    }
    // This background write happens before message 1 is queued; the handler reads the value on the
    // main thread after that.
    fragment.cachedCity = result;
    handler.sendEmptyMessageDelayed(1, 20);
  }
}
