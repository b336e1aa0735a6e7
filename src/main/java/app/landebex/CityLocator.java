/*
 * Turns a device location into the saved current city in the "SEHIRLER" preferences, and formats
 * how long ago a date was. onLocationChanged checks that the fix is fresh and compares it with the
 * coordinates of settings.city. If the device has moved far enough, it clears and rewrites the
 * saved city, then calls fetchCityIfNeeded. That method either starts a CityUpdateTask, which
 * resolves the city on its own thread and calls errorHandler.onDone when it finishes, or calls
 * onDone itself.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;

import java.util.Date;

import app.util5.AppUtils;
import broadcast.LocalBroadcast;
import location.LocationHelper;
import priority.LocationPriority;

public final class CityLocator {
   public final Context context;
   public final PrayerTimes settings;
   public final Callback errorHandler;

   public CityLocator(Context context, PrayerTimes settings, Callback errorHandler) {
      this.context = context;
      this.settings = settings;
      this.errorHandler = errorHandler;
   }

   /**
    * Builds a relative age by integer division of the elapsed milliseconds, so 7,500,000 ms
    * becomes 2 followed by the hours unit. A future date gives a negative gap and so falls into
    * the "now" string. Null, a gap above 5,184,000,000 ms (60 days) and any exception all give
    * "NaN".
    */
   public final String formatTimeAgo(Date date) {
      if (date != null) {
         try {
            long elapsed = (new Date()).getTime() - date.getTime();
            Context context = this.context;
            if (elapsed < 60000L) {
               return context.getString(R.string.simdi);
            }

            if (elapsed <= 5184000000L) {
               StringBuilder builder;
               String unit;
               // The unit is minutes below one hour, hours below one day and days otherwise. Each
               // count rounds down, so 119 minutes shows as 1 hour.
               if (elapsed < 3600000L) {
                  builder = new StringBuilder("");
                  builder.append(elapsed / 60000L);
                  builder.append(" ");
                  unit = context.getString(R.string.dakika);
               } else if (elapsed < 86400000L) {
                  builder = new StringBuilder("");
                  builder.append(elapsed / 3600000L);
                  builder.append(" ");
                  unit = context.getString(R.string.unit_hours);
               } else {
                  builder = new StringBuilder("");
                  builder.append(elapsed / 86400000L);
                  builder.append(" ");
                  unit = context.getString(R.string.gunyok);
               }

               return builder.append(unit).toString();
            }
         } catch (Exception ignored) {
         }
      }

      return "NaN";
   }

   public final void onLocationChanged(Location location) {
      PrayerTimes settings = this.settings;
      Context context = this.context;

      try {
         // Only use a fix from the last 15 minutes
         if (location != null && location.getTime() >= (new Date()).getTime() - 900000L
                 && location.getTime() <= (new Date()).getTime() + 1000L) {
            // The reference point is the saved city's coordinates, and distanceTo returns the gap
            // in meters.
            Location reference = new Location("passive");
            reference.setLatitude(settings.city.latitude);
            reference.setLongitude(settings.city.longitude);
            float distance = reference.distanceTo(location);
            // At or beyond 45 degrees north or south, the move threshold drops from 5000 m to 3000
            // m.
            boolean polar = location.getLatitude() <= -45.0D || location.getLatitude() >= 45.0D;
            SharedPreferences cities = context.getSharedPreferences("SEHIRLER", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = cities.edit();
            // The check time is saved and applied for every accepted fix, whether or not the city
            // is reset.
            editor.putString("navguncelleme", DateUtils.formatDateTime(new Date()));
            editor.apply();
            if (!polar && distance > 5000.0F || polar && distance > 3000.0F) {
               editor.putString("sehir0ulkeadi", "");
               editor.putString("sehir0sehiradi", "");
               editor.putString("sehir0admin", "");
               // At high latitudes the city, district and type ids are kept, and only the names
               // and coordinates are reset.
               if (!polar) {
                  editor.putInt("sehir0cid", 0);
               }

               if (!polar) {
                  editor.putInt("sehir0did", 0);
               }

               if (!polar) {
                  editor.putInt("sehir0atype", -1);
               }

               editor.putFloat("sehir0lat", (float)location.getLatitude());
               editor.putFloat("sehir0lon", (float)location.getLongitude());
               editor.apply();
               // Receivers of this action learn that the stored location has changed.
               LocalBroadcast.getInstance(context).sendBroadcast(new Intent("com.draverio.ezanvakti.vhguncelle"));
            }

            // Runs for every accepted fix. After a reset, the emptied city name makes it start a
            // lookup.
            this.fetchCityIfNeeded((float)location.getLatitude(), (float)location.getLongitude(), null, cities);
            return;
         }

         // A null fix, or one stamped more than one second ahead of the clock, also ends here. It
         // asks LocationHelper for a new high-accuracy fix through FreshLocationListener.
         LocationHelper helper = new LocationHelper(context);
         helper.requestLocation(new FreshLocationListener(this, helper), LocationPriority.PRIORITY_HIGH_ACCURACY, 1000L);
      } catch (Exception ignored) {
      }
   }

   /**
    * A lookup runs only when the saved city name or country code is empty and AppUtils reports a
    * connection or a TV device. cachedCityId is handed to the task unchanged.
    */
   public final void fetchCityIfNeeded(float latitude, float longitude, Integer cachedCityId, SharedPreferences preferences) {
      if (TextUtils.isEmpty(preferences.getString("sehir0sehiradi", "")) || TextUtils.isEmpty(preferences.getString("sehir0countrycode", ""))) {
         if (AppUtils.isConnectedOrTv(this.context)) {
            (new CityUpdateTask(this, latitude, longitude, preferences, cachedCityId)).start();
            return;
         }
      }

      // Reached whenever no task starts. A started task calls onDone from its own finally block
      // instead.
      this.errorHandler.onDone();
   }
}
