package time;

import java.util.TimeZone;

import zones.ZoneIdentifier;

public abstract class TimeZones {
    /**
     * An unrecognised ID does not fail; TimeZone.getTimeZone falls back to GMT.
     */
    public static TimeZone timeZoneOf(String zoneId) {
        return TimeZone.getTimeZone(zoneId);
    }

    public static ZoneIdentifier zoneIdOf(TimeZone zone) {
        return ZoneIdentifier.of(zone.getID(), ZoneIdentifier.SHORT_IDS);
    }
}
