/*
 * Plain holder for one city's ids, names, country code and label.
 */
package app.landebex;

public final class CityInfo {
   public int cityId;
   public String adminArea;
   public String countryName;
   public String countryCode;
   public String cityName;
   public String label;
   public int districtId;

   public CityInfo() {
   }
}
