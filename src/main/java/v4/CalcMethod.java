package v4;

/**
 * A city's calculation settings: the method chosen from the catalogue (CalculationMethods), the juristic and
 * high-latitude choices, the minute corrections and, for the custom method, its own angles.
 */
public final class CalcMethod {
    /** Catalogue id (CalculationMethods): 0 and above 15 are authorities that publish times, 15 = custom angles. */
    public int displayId;
    /** PrayerCalculator method 0-14. */
    public int methodId;
    /** Asr: 0 = Shafii (shadow 1), 1 = Hanafi (shadow 2). */
    public int juristic;
    /** 0 = angle based, 1 = middle of the night, 2 = one seventh of the night. */
    public int highLatMethod = 1;
    public int fajrOffset, sunriseOffset, dhuhrOffset, asrOffset, maghribOffset, ishaOffset;
    /** Custom method only: fajr angle, maghrib selector and value, isha selector and value. */
    public double fajrAngle = 18, maghribMethod = 1, maghribParameter, ishaMethod, ishaParameter = 17;
    /** True while the settings follow the city's country (nothing set by the user). */
    public boolean isAuto = true;
    /** Country code of the city. */
    public String label = "";

    public final String getCountryCode() {
        return label == null ? "" : label;
    }
}
