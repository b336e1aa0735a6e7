package v4;

/**
 * The calculator with the seasonal twilight of the Moonsighting Committee Worldwide (method 14):
 * fajr and isha are a number of minutes before sunrise and after sunset, read off a curve through
 * four anchors of the year.
 */
public class SolarInterpolation extends PrayerCalculator {

    /**
     * Minutes for day dyy counted from the winter solstice (Dec 21 north, Jun 21 south): the curve
     * runs a at the solstice, b at day 91, c at day 137, d at day 183, back to c at day 229, b at
     * day 275 and a again at the next solstice, linear in between.
     */
    public static double interpolateSeason(int dyy, double a, double b, double c, double d) {
        if (dyy < 91)
            return a + (b - a) / 91.0 * dyy;
        if (dyy < 137)
            return b + (c - b) / 46.0 * (dyy - 91);
        if (dyy < 183)
            return c + (d - c) / 46.0 * (dyy - 137);
        if (dyy < 229)
            return d + (c - d) / 46.0 * (dyy - 183);
        if (dyy < 275)
            return c + (b - c) / 46.0 * (dyy - 229);
        return b + (a - b) / 91.0 * (dyy - 275);
    }
}
