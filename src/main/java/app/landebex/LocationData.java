/*
 * Holds one forecast in public double and String fields plus a raw list of hourly entries, with
 * getters that return the stored values unchanged. ICON_IDS is a table of weather drawables read
 * by a 0-based index, and parseIndex converts a 1-based number in text into such an index.
 */
package app.landebex;

import com.draverio.ezanvakti.R;
import java.util.ArrayList;

/**
 * The weather forecast that PrayerService.getWeather reads, under its stored field names: fajrAngle
 * = current temperature; days 1-5 max/min/symbol = timezone/elevation/cityName,
 * asrFactor/latitude/countryName, longitude/dhuhrOffset/adminArea, maghribAngle/ishaAngle/countryCode,
 * sunriseAngle/midnightOffset/timeZoneId; entries = the hourly MenuEntry list.
 */
public final class LocationData {
   /**
    * Has 23 entries, so valid indexes run from 0 to 22. Any other index throws
    * ArrayIndexOutOfBoundsException.
    */
   public static final int[] ICON_IDS = new int[]{R.drawable.weather_01, R.drawable.weather_02, R.drawable.weather_03, R.drawable.weather_04, R.drawable.weather_05, R.drawable.weather_06, R.drawable.weather_07, R.drawable.weather_08, R.drawable.weather_09, R.drawable.weather_10, R.drawable.weather_11, R.drawable.weather_12, R.drawable.weather_13, R.drawable.weather_14, R.drawable.weather_15, R.drawable.weather_16, R.drawable.weather_17, R.drawable.weather_17, R.drawable.weather_17, R.drawable.weather_20, R.drawable.weather_21, R.drawable.weather_22, R.drawable.weather_23};

   public double fajrAngle;
   public double midnightOffset;
   public double timezone;
   public double ishaAngle;
   public double asrFactor;
   public double latitude;
   public double longitude;
   public double elevation;
   public double maghribAngle;
   public double dhuhrOffset;
   public double sunriseAngle;
   public String cityName;
   public String countryName;
   public String adminArea;
   public String countryCode;
   public String timeZoneId;
   public ArrayList entries;

   /**
    * Subtracts one from the parsed number, so "5" gives 4 and "0" gives -1. Text that does not
    * parse, including null, returns 0 instead.
    */
   public static int parseIndex(String text) {
      int parsed;
      try {
         parsed = Integer.parseInt(text);
      } catch (Exception e) {
         return 0;
      }
      return parsed - 1;
   }

   /**
    * No getter computes anything. Each value means whatever the forecast mapping described above
    * assigns to its field.
    */
   public final double getDhuhrOffset() {
      return this.dhuhrOffset;
   }

   public final double getSunriseAngle() {
      return this.sunriseAngle;
   }

   public final double getMidnightOffset() {
      return this.midnightOffset;
   }

   public final String getTimeZoneId() {
      return this.timeZoneId;
   }

   public final double getTimezone() {
      return this.timezone;
   }

   public final double getElevation() {
      return this.elevation;
   }

   public final String getCityName() {
      return this.cityName;
   }

   public final double getMaghribAngle() {
      return this.maghribAngle;
   }

   public final double getIshaAngle() {
      return this.ishaAngle;
   }

   public final String getCountryCode() {
      return this.countryCode;
   }

   public final double getAsrFactor() {
      return this.asrFactor;
   }

   public final double getLatitude() {
      return this.latitude;
   }

   public final String getCountryName() {
      return this.countryName;
   }

   public final double getLongitude() {
      return this.longitude;
   }

   public final String getAdminArea() {
      return this.adminArea;
   }

}
