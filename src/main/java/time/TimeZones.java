/*
 * Converts between zone id strings, TimeZone objects and ZoneId.
 */
package time;

import java.util.TimeZone;

import java.time.ZoneId;

public abstract class TimeZones {
    public static TimeZone timeZoneOf(String zoneId) {
        // An unknown id falls back to GMT rather than failing, as TimeZone.getTimeZone does.
        return TimeZone.getTimeZone(zoneId);
    }

    public static ZoneId zoneIdOf(TimeZone zone) {
        // Short ids are resolved through ZoneId.SHORT_IDS.
        return ZoneId.of(zone.getID(), ZoneId.SHORT_IDS);
    }
}
