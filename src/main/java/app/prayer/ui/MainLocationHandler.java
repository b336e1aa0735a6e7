/*
 * Serves as two callbacks for PrayerTimesFragment3: location updates go unchanged to the
 * fragment's locator, and onDone rebuilds prayer data. onDone acts only for a fragment that is not
 * in compact mode and still has a host activity. It resets kurulansonsaat, reattaches the host,
 * builds a new PrayerTimes and shares it with the application. If the fragment is not paused and
 * has a handler, it also sends message 5.
 */
package app.prayer.ui;

import android.content.SharedPreferences;
import android.location.Location;

import app.landebex.Callback;
import app.landebex.PrayerTimes;
import app.location.LocationCallback;

import com.draverio.ezanvakti.EzanVaktiApplication;

public final class MainLocationHandler implements Callback, LocationCallback {

   public final PrayerTimesFragment3 fragment;

   public MainLocationHandler(PrayerTimesFragment3 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDone() {
      if (!fragment.compactMode && fragment.getHostActivity() != null) {
         SharedPreferences.Editor editor = fragment.prefs.edit();
         editor.putLong("kurulansonsaat", 0L);
         editor.apply();
         fragment.host.attachActivity(fragment.getHostActivity());
         fragment.prayerData = new PrayerTimes(fragment.getHostActivity());
         ((EzanVaktiApplication) fragment.getHostActivity().getApplication()).setPrayerTimes(fragment.prayerData);
         if (!fragment.paused && fragment.handler != null) {
            fragment.handler.sendEmptyMessage(5);
         }
      }
   }

   @Override
   public void onLocationChanged(Location location) {
      fragment.locator.onLocationChanged(location);
   }
}
