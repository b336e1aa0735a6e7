package app.masjid;

import app.landebex.UpdateTimes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mosque as the masjid service sends it (masjid/get, user/masjids, masjid/search). Passed between
 * the masjid screens as an intent extra. informations holds type 0 entries, announcements the rest.
 */
public final class Masjid implements Serializable {
  public String id;
  public String name;
  public String description;
  public double latitude;
  public double longitude;
  public String timeZone;
  public int authorityId;
  public int displayId;
  public int juristicMethod;
  public int highLatitudeMethod;
  public int offsetFajr;
  public int offsetSunrise;
  public int offsetDhuhr;
  public int offsetAsr;
  public int offsetMaghrib;
  public int offsetIsha;
  /** Server status; above 0 once the mosque is active. */
  public int status;
  public int type;
  public int memberCount;
  public int userRole;
  public boolean userNotificationEnabled;
  public ArrayList<Admin> admins = new ArrayList<Admin>();
  public ArrayList<MasjidInformation> informations = new ArrayList<MasjidInformation>();
  public ArrayList<MasjidInformation> announcements = new ArrayList<MasjidInformation>();
  /** Fixed times set by the mosque (fajr … isha in lastLocation … lastAlarm); null when none. */
  public UpdateTimes customTimes;
}
