package v4;

import java.util.HashMap;

/**
 * The astronomical core of the prayer-time calculation. PrayerTimes.computePrayerDay sets the
 * fields (method, location, julianDate) and drives the day; this class supplies the standard
 * equations:
 * <ul>
 * <li>sun position (declination and equation of time) from the Julian day, by the low-precision
 * solar coordinates of the U.S. Naval Observatory (about 1 arc minute within two centuries of
 * 2000);</li>
 * <li>the time at which the sun stands at a given angle, from the hour-angle equation
 * cos H = (-sin a - sin d sin lat) / (cos d cos lat);</li>
 * <li>the night portions of the high-latitude rules.</li>
 * </ul>
 * Times are hours of the day; angles are degrees.
 */
public class PrayerCalculator {

    // calculation methods (keys of methodParams)
    public int methodId0 = 0, methodId1 = 1, methodId2 = 2, methodId3 = 3, methodId4 = 4, methodId5 = 5, methodId6 = 6,
            methodId7 = 7, methodId8 = 8, methodId9 = 9, methodId10 = 10, methodId11 = 11, methodId12 = 12, methodId13 = 13,
            methodId14 = 14;
    // Asr: shadow factor - 1 (0 = Shafii, shadow 1; 1 = Hanafi, shadow 2)
    public int asrShadow1 = 0, asrShadow2 = 1;
    // high-latitude rules
    public int highLatNone = 0, highLatMidNight = 1, highLatOneSeventh = 2, highLatAngleBased = 3;
    // output formats
    public int format24h = 0, format12h = 1, format12hNoSuffix = 2, formatFloat = 3;

    public int calcMethod, asrJuristic, dhuhrMinutes, adjustHighLats = 1, timeFormat, iterations = 1;
    public double latitude, longitude, timeZone, julianDate, qiblaTime;
    public String invalidTime = "-----";
    public int[] offsets = new int[7];
    /**
     * Per method: fajr angle, maghrib selector (0 = angle, 1 = minutes after sunset), maghrib value,
     * isha selector (0 = angle, 1 = minutes after maghrib), isha value.
     */
    public HashMap methodParams = new HashMap();

    /** Wraps an hour into 0..24. */
    public static double fixHour(double a) {
        return a - 24.0 * Math.floor(a / 24.0);
    }

    public static double fixAngle(double a) {
        return a - 360.0 * Math.floor(a / 360.0);
    }

    /** {declination in degrees, equation of time in hours} for the Julian day jd. */
    public static double[] sunPosition(double jd) {
        double d = jd - 2451545.0;
        double g = Math.toRadians(fixAngle(357.529 + 0.98560028 * d));
        double q = fixAngle(280.459 + 0.98564736 * d);
        double l = Math.toRadians(fixAngle(q + 1.915 * Math.sin(g) + 0.020 * Math.sin(2 * g)));
        double e = Math.toRadians(23.439 - 0.00000036 * d);
        double declination = Math.toDegrees(Math.asin(Math.sin(e) * Math.sin(l)));
        double rightAscension = fixHour(Math.toDegrees(Math.atan2(Math.cos(e) * Math.sin(l), Math.cos(l))) / 15.0);
        return new double[] {declination, q / 15.0 - rightAscension};
    }

    /** Solar noon for the day fraction t. */
    public double computeMidDay(double t) {
        return fixHour(12.0 - sunPosition(julianDate + t)[1]);
    }

    /**
     * The time at which the sun is the angle g below the horizon (g above 90 counts from the other
     * side, so 180 - x gives a morning time).
     */
    public double computeTime(double g, double t) {
        double d = Math.toRadians(sunPosition(julianDate + t)[0]);
        double lat = Math.toRadians(latitude);
        double cosH = (-Math.sin(Math.toRadians(g)) - Math.sin(d) * Math.sin(lat)) / (Math.cos(d) * Math.cos(lat));
        double v = Math.toDegrees(Math.acos(cosH)) / 15.0;
        return computeMidDay(t) + (g > 90 ? -v : v);
    }

    /** The part of the night given to fajr or isha under the high-latitude rule in force. */
    public double nightPortion(double angle) {
        if (adjustHighLats == highLatAngleBased)
            return angle / 60.0;
        if (adjustHighLats == highLatOneSeventh)
            return 1.0 / 7.0;
        return 0.5;
    }

    /** "5:07 pm", or "5:07" without the suffix; invalidTime for a time that does not exist. */
    public String formatTime12(double time, boolean noSuffix) {
        if (Double.isNaN(time))
            return invalidTime;
        time = fixHour(time + 0.5 / 60.0);
        int hours = (int) Math.floor(time);
        int minutes = (int) Math.floor((time - hours) * 60.0);
        String suffix = hours >= 12 ? " pm" : " am";
        hours = (hours + 11) % 12 + 1;
        return hours + ":" + (minutes < 10 ? "0" : "") + minutes + (noSuffix ? "" : suffix);
    }
}
