/*
 * Resolves coordinates into a city on a background thread and saves it under the "sehir0" keys of
 * the given preferences. It chooses a lookup by id or by coordinates, based on latitude and the
 * calculation method, then writes the city fields. When the country changes under an automatic
 * method, it removes the saved method settings. It then either retries through
 * CityLocator.fetchCityIfNeeded or saves prayer times and broadcasts the update. The finally block
 * calls errorHandler.onDone on every exit, including exceptions.
 */
package app.landebex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Date;

import broadcast.LocalBroadcast;
import v4.CalcMethod;

public final class CityUpdateTask extends Thread {
   public final float latitude;
   public final float longitude;
   public final SharedPreferences preferences;
   public final Integer cachedCityId;
   public final CityLocator locator;

   public CityUpdateTask(CityLocator locator, float latitude, float longitude, SharedPreferences preferences, Integer cachedCityId) {
      this.locator = locator;
      this.latitude = latitude;
      this.longitude = longitude;
      this.preferences = preferences;
      this.cachedCityId = cachedCityId;
   }

   public final void run() {
      // Always 0. It is the id handed to lookupById and the cachedCityId of a retry, and because
      // it is non-null there, the retrying task does not retry again.
      Integer cityId = 0;
      SharedPreferences preferences = this.preferences;
      CityLocator locator = this.locator;
      try {
         Context context = locator.context;
         PrayerTimes settings = locator.settings;
         CityLookup lookup = new CityLookup(context, settings.localMode);
         float latitude = this.latitude;
         // Latitudes beyond 45 degrees get the high-latitude handling
         boolean polar = latitude <= -45.0F || latitude >= 45.0F;
         float longitude = this.longitude;
         AlarmConfig result;
         // High latitudes with method display id 0 go straight to lookupById and keep the cached
         // times in "VAKITLER0".
         if (polar && settings.city.adConfig.displayId == 0) {
            result = lookup.lookupById(latitude, longitude, cityId);
         } else {
            try {
               // Each coordinate lookup first clears the cached times, so the later "did" check
               // reads 0. A failure to clear is ignored.
               context.getSharedPreferences("VAKITLER0", Context.MODE_PRIVATE).edit().clear().apply();
            } catch (Exception ignored) {
            }

            result = lookup.lookup(latitude, longitude);
            // A high-latitude result with display id 0 and district value 0 is replaced by an id
            // lookup.
            if (result != null && result.adConfig.displayId == 0 && polar && result.getValueFor(0) == 0) {
               result = lookup.lookupById(latitude, longitude, cityId);
            }
         }

         // If the chosen lookup returned null, a coordinate lookup is tried. A second null leaves
         // the preferences untouched.
         if (result == null) {
            result = lookup.lookup(latitude, longitude);
         }

         if (result != null) {
            CalcMethod method = locator.settings.city.adConfig;
            // A method the user set (not automatic) replaces whatever method the lookup returned.
            if (!method.isAuto) {
               result.adConfig = method;
            }

            SharedPreferences.Editor editor = preferences.edit();
            // Result fields map to keys: description to country name, name to city name, code to
            // admin area and offset to the city id.
            editor.putString("sehir0ulkeadi", result.description);
            editor.putString("sehir0sehiradi", result.name);
            editor.putString("sehir0admin", result.code);
            editor.putFloat("sehir0lat", (float)result.latitude);
            editor.putFloat("sehir0lon", (float)result.longitude);
            editor.putInt("sehir0cid", result.offset);
            // A country change under automatic settings drops the saved method settings.
            if (!locator.settings.city.adConfig.getCountryCode().equalsIgnoreCase(result.label)) {
               // The country code is rewritten only when it differs ignoring case. The method keys
               // below are removed only under an automatic method, so a user-set method survives a
               // country change.
               editor.putString("sehir0countrycode", result.label);
               if (locator.settings.city.adConfig.isAuto) {
                  editor.remove("sehir0isauto");
                  editor.remove("sehir0methoddisplayid");
                  editor.remove("sehir0methodid");
                  editor.remove("sehir0juristic");
                  editor.remove("sehir0hilatmethod");
                  editor.remove("sehir0cfajr");
                  editor.remove("sehir0csunrise");
                  editor.remove("sehir0cdhuhr");
                  editor.remove("sehir0casr");
                  editor.remove("sehir0cmagrib");
                  editor.remove("sehir0cisha");
                  editor.apply();
               }
            }

            // Stores the district id for the active method's display id, and "sehir0atype" holds
            // containsKey's int result for the same id.
            editor.putInt("sehir0did", result.getValueFor(result.adConfig.displayId));
            editor.putInt("sehir0atype", result.containsKey(result.adConfig.displayId));
            editor.apply();
            // Records the update time under the same key that CityLocator writes.
            editor.putString("navguncelleme", DateUtils.formatDateTime(new Date()));
            editor.apply();
            // A high-latitude result still lacking a district retries once through
            // fetchCityIfNeeded, passing cityId. That call starts a new task only if the saved
            // name or country code is empty.
            if (result.adConfig.displayId == 0 && polar && result.getValueFor(0) == 0 && this.cachedCityId == null) {
               locator.fetchCityIfNeeded(latitude, longitude, cityId, preferences);
            } else {
               int methodId = result.adConfig.displayId;
               // Times are saved to slot 0 only for a positive district, or display id 0 at high
               // latitude, and only when it differs from the "did" stored in "VAKITLER0". This
               // keeps the same district from being saved again.
               if ((methodId == 0 && polar || result.getValueFor(methodId) > 0)
                       && locator.context.getSharedPreferences("VAKITLER0", Context.MODE_PRIVATE).getInt("did", 0) != result.getValueFor(result.adConfig.displayId)) {
                  PrayerTimesDownloader.saveTimes(result, 0, locator.context);
               }

               // The broadcast is sent whether or not times were saved.
               LocalBroadcast.getInstance(locator.context).sendBroadcast(new Intent("com.draverio.ezanvakti.vhguncelle"));
            }
         }
      } catch (Exception ignored) {
      } finally {
         // Runs on every exit, including swallowed exceptions and the retry path.
         locator.errorHandler.onDone();
      }
   }
}
