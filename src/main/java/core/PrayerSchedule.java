package core;

import java.util.Date;

/**
 * The moments that RemoteRound's clock face marks, each as minutes after the last sync: when the
 * location, city, calculation method, distance, preferences and alarms last changed.
 */
public class PrayerSchedule {
    public Date lastSync;
    public Date lastLocation;
    public Date lastCity;
    public Date lastMethod;
    public Date lastDistance;
    public Date lastPrefs;
    public Date lastAlarm;
}
