/*
 * Declares a single callback method through which code is handed an android.location.Location.
 */
package app.location;

import android.location.Location;

public interface LocationCallback {

  void onLocationChanged(Location location);

}
