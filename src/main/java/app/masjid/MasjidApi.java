/*
 * Static helpers for a remote "masjid" service, all calling PrayerService.sendRequest with service
 * "masjid" and version "1.0". Write calls (add or remove information, exit, notification, custom
 * times) post a JSON body and count an empty reply or "true" as success. Read calls fetch JSON and
 * turn it into Masjid, Admin, MasjidInformation and UpdateTimes objects. loadMasjid,
 * saveMasjidCache and readMasjidCache share one cache file, masjid.json in the app files
 * directory, which only ever holds the last saved reply. Errors are swallowed: callers get false,
 * null or a shorter list, never an exception, except where noted.
 */
package app.masjid;

import app.landebex.DateUtils;
import app.landebex.PrayerService;
import app.landebex.UpdateTimes;
import app.user.UserData;

import app.util5.AppUtils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MasjidApi {
  /**
   * Posts a new information item for the masjid; type and notify pass through unchanged, and the
   * result follows the shared success rule of the write calls.
   */
  public static boolean addInformation(Masjid masjd, UserData data,
      MasjidInformation information, int type, boolean notify) {
    HashMap<String, String> param = new HashMap<String, String>();
    // Sent as a query parameter; string concatenation yields "true" or "false".
    param.put("push", notify + "");
    try {
      JSONObject jobject = new JSONObject();
      jobject.accumulate("title", information.title);
      jobject.accumulate("body", information.body);
      Date begin = information.beginDate;

      // Sends local time with millisecond precision and an RFC 822 zone offset such as "+0300".
      DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

      String bd = "";
      // If formatting throws, the empty string is sent for beginDate instead of failing the whole
      // request; endDate below is handled the same way.
      try {
        bd = df.format(begin);
      } catch (Exception e) {
        e.printStackTrace();
      }
      jobject.accumulate("beginDate", bd);

      Date end = information.endDate;

      df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
      String ed = "";
      try {
        ed = df.format(end);
      } catch (Exception e) {
        e.printStackTrace();
      }
      jobject.accumulate("endDate", ed);
      jobject.accumulate("masjidId", masjd.id);
      jobject.accumulate("userId", data.userId);

      jobject.accumulate("type", type);

      jobject.accumulate("footnote", information.footnote);

      String result = PrayerService.sendRequest("masjid", "1.0",
          "masjid/information/add", "POST", jobject.toString(), param, null,
          0, false, false, true);

      // Success when the reply is empty or equals "true" ignoring case; any other text, or an
      // exception in building or sending, gives false.
      return (result.equals("") || Boolean.parseBoolean(result));

    } catch (Exception e) {
    }

    return false;
  }

  /**
   * Asks the service to remove this user from the masjid; same success rule as addInformation.
   */
  public static boolean exitMasjid(Masjid masjd, UserData data) {
    try {
      JSONObject jobject = new JSONObject();
      jobject.accumulate("userId", data.userId);
      jobject.accumulate("masjidId", masjd.id);

      String result = PrayerService.sendRequest("masjid", "1.0",
          "masjid/exit", "POST", jobject.toString(), null, null, 0, false,
          false, true);

      return (result.equals("") || Boolean.parseBoolean(result));

    } catch (Exception e) {
    }

    return false;
  }

  /**
   * Returns the masjid with the given id, fetched from the service when online (or on a TV) or
   * when no cache file exists, and otherwise read from the cache file.
   */
  public static Masjid loadMasjid(Context context, String id) {
    Masjid result = null;

    // The cache file is read only when no fetch runs.
    File test = new File(context.getFilesDir() + "/masjid.json");

    // When this branch runs and the fetch fails, null is returned; the cache is not consulted as a
    // fallback.
    if (AppUtils.isConnectedOrTv(context)
        || !test.exists()) {
      HashMap<String, String> param = new HashMap<String, String>();
      try {

        param.put("masjidId", id);
        String response = PrayerService.sendRequest("masjid", "1.0",
            "masjid/get", "GET", null, param, null, 0, false,
            false, true);
        result = parseMasjid(response);

        // The cache is written only after the reply parsed, so a malformed reply never replaces a
        // good cached copy.
        if (result != null)
          saveMasjidCache(context, response);

      } catch (Exception ex) {

      }

      if (result != null)
        return result;
    } else {
      try {
        // A read failure or an unparsable cache leaves result null.
        result = parseMasjid(readMasjidCache(test));
      } catch (IOException ex) {

      }
      // The cache holds the last masjid fetched; another masjid's copy is not returned.
      if (result != null && !result.id.equals(id))
        result = null;
    }

    // Null when the cache or the request failed, or the reply did not parse.
    return result;
  }

  /**
   * Reads the whole file into a string in 4096-char chunks; FileReader uses the platform default
   * charset, and the reader is closed even when a read throws.
   */
  private static String readMasjidCache(File file) throws IOException {
    StringBuilder sb = new StringBuilder();
    FileReader reader = new FileReader(file);
    try {
      char[] buf = new char[4096];
      int n;
      while ((n = reader.read(buf)) != -1)
        sb.append(buf, 0, n);
    } finally {
      reader.close();
    }
    return sb.toString();
  }

  /**
   * Lists the masjids of a user with the user's role, member count and notification flag for each.
   */
  public static ArrayList<Masjid> listUserMasjids(UserData data) {
    ArrayList<Masjid> result = new ArrayList<Masjid>();
    HashMap<String, String> param = new HashMap<String, String>();
    param.put("userId", data.userId + "");

    // This call sits outside the try, so an exception thrown by sendRequest reaches the caller.
    String response = PrayerService.sendRequest("masjid", "1.0",
        "user/masjids", "GET", null, param, null, 0, false, false, true);

    // A reply that is not a JSON array gives an empty list; a bad entry stops the loop, so the
    // masjids parsed before it are still returned.
    try {
      JSONArray array = new JSONArray(response);
      for (int i = 0; i < array.length(); i++) {
        Masjid item = new Masjid();
        JSONObject object = array.getJSONObject(i);
        item.id = object.getString("id");
        item.name = object.getString("name");
        item.description = object.getString("description");
        item.latitude = object.getDouble("lat");
        item.longitude = object.getDouble("lon");
        // Both dates are read only so a missing key aborts the loop.
        item.status = object.getInt("status");
        DateUtils.parseDateTimeOrIso(object
            .getString("creationDate"));
        DateUtils.parseDateTimeOrIso(object.getString("updateDate"));
        item.userRole = object.getInt("userRole");
        item.memberCount = object.getInt("memberCount");
        item.userNotificationEnabled = object
            .getBoolean("userNotificationEnabled");
        result.add(item);
      }

    } catch (Exception ex) {

    }

    return result;
  }

  /**
   * Expects an object with a "masjid" object plus "memberCount", "admins" and "informations" at
   * top level; "customTimes" is optional. Returns null when any required part is missing or
   * malformed.
   */
  public static Masjid parseMasjid(String response) {
    Masjid result = null;

    try {
      result = new Masjid();
      JSONObject json = new JSONObject(response);

      JSONObject pm = json.getJSONObject("masjid");

      result.id = pm.getString("id");
      result.name = pm.getString("name");
      result.description = pm.getString("description");
      result.latitude = (float) pm.getDouble("lat");
      result.longitude = (float) pm.getDouble("lon");
      // status, the two dates and language are read but not kept, so a missing or malformed value
      // still fails the whole parse.
      pm.getInt("status");
      DateUtils.parseDateTimeOrIso(pm.getString("creationDate"));
      DateUtils.parseDateTimeOrIso(pm.getString("updateDate"));
      result.timeZone = pm.getString("timeZone");
      result.authorityId = pm.getInt("authorityId");
      result.displayId = pm.getInt("displayId");
      pm.getString("language");
      result.juristicMethod = pm.getInt("juristicMethod");
      result.highLatitudeMethod = pm.getInt("highLatitudeMethod");

      result.offsetFajr = pm.getInt("offsetFajr");
      result.offsetSunrise = pm.getInt("offsetSunrise");
      result.offsetDhuhr = pm.getInt("offsetDhuhr");
      result.offsetAsr = pm.getInt("offsetAsr");
      result.offsetMaghrib = pm.getInt("offsetMaghrib");
      result.offsetIsha = pm.getInt("offsetIsha");

      result.memberCount = json.getInt("memberCount");

      JSONArray array = json.getJSONArray("admins");
      for (int i = 0; i < array.length(); i++) {
        Admin item = new Admin();
        JSONObject object = array.getJSONObject(i);
        item.userId = object.getInt("userId");
        // Only the admin name is optional and defaults to an empty string; email, phone and role
        // must be present.
        item.name = object.optString("name", "");
        item.email = object.getString("email");
        item.phone = object.getString("phone");
        item.role = object.getInt("role");

        result.admins.add(item);
      }

      array = json.getJSONArray("informations");
      for (int i = 0; i < array.length(); i++) {
        JSONObject object = array.getJSONObject(i);

        MasjidInformation info = new MasjidInformation();
        info.id = object.getString("id");
        info.title = object.getString("title");
        info.body = object.getString("body");
        info.beginDate = DateUtils.parseDateTimeOrIso(object
            .getString("beginDate"));
        // A null endDate keeps the far-future default set in MasjidInformation.
        if (!object.isNull("endDate"))
          info.endDate = DateUtils.parseDateTimeOrIso(object
              .getString("endDate"));
        // Type 0 goes to informations; any other value, such as 1, goes to announcements.
        int type = object.getInt("type");
        if (type == 0)
          result.informations.add(info);
        else
          result.announcements.add(info);

        // Setting the footnote after the add still reaches the listed item, since the list holds
        // this same object.
        if (!object.isNull("footnote"))
          info.footnote = object.getString("footnote");
      }
      // Stays null when the reply has no customTimes or it is JSON null.
      result.customTimes = null;

      // Own try: a bad custom time is only logged, the masjid is still returned, and customTimes
      // may then be only partly filled.
      try {
        if (!json.isNull("customTimes")) {

          JSONObject object = json.getJSONObject("customTimes");

          result.customTimes = new UpdateTimes();

          // a time at midnight is stored as the epoch, meaning "not set"
          if (!object.isNull("fajr")) {
            // Keys map to fields as fajr to lastLocation, dhuhr to lastMethod, asr to
            // lastDistance, maghrib to lastPrefs and isha to lastAlarm; setCustomTimes uses the
            // same mapping.
            Date time = DateUtils.parseDateTimeOrIso(object
                .getString("fajr"));
            if (time.getHours() == 0 && time.getMinutes() == 0)
              result.customTimes.lastLocation = new Date(0);
            else
              result.customTimes.lastLocation = time;
          }

          if (!object.isNull("dhuhr")) {
            Date time = DateUtils.parseDateTimeOrIso(object
                .getString("dhuhr"));
            if (time.getHours() == 0 && time.getMinutes() == 0)
              result.customTimes.lastMethod = new Date(0);
            else
              result.customTimes.lastMethod = time;
          }

          if (!object.isNull("asr")) {
            Date time = DateUtils.parseDateTimeOrIso(object
                .getString("asr"));
            if (time.getHours() == 0 && time.getMinutes() == 0)
              result.customTimes.lastDistance = new Date(0);
            else
              result.customTimes.lastDistance = time;
          }

          if (!object.isNull("maghrib")) {
            Date time = DateUtils.parseDateTimeOrIso(object
                .getString("maghrib"));
            if (time.getHours() == 0 && time.getMinutes() == 0)
              result.customTimes.lastPrefs = new Date(0);
            else
              result.customTimes.lastPrefs = time;
          }

          if (!object.isNull("isha")) {
            Date time = DateUtils.parseDateTimeOrIso(object
                .getString("isha"));
            if (time.getHours() == 0 && time.getMinutes() == 0)
              result.customTimes.lastAlarm = new Date(0);
            else
              result.customTimes.lastAlarm = time;
          }
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }

    } catch (Exception ex) {
      ex.printStackTrace();
      // Discards the partly filled object so callers see either a full masjid or null.
      result = null;
    }

    return result;
  }

  /**
   * Removes the information item with the given id from the masjid; same success rule as
   * addInformation.
   */
  public static boolean removeInformation(Masjid masjed, UserData data,
      String id) {
    try {
      JSONObject jobject = new JSONObject();
      jobject.accumulate("masjidId", masjed.id);
      jobject.accumulate("userId", data.userId);
      jobject.accumulate("id", id);

      String result = PrayerService.sendRequest("masjid", "1.0",
          "masjid/information/remove", "POST", jobject.toString(), null,
          null, 0, false, false, true);

      return (result.equals("") || Boolean.parseBoolean(result));

    } catch (Exception e) {
    }

    return false;
  }

  /**
   * Overwrites the single cache file with a raw reply; write errors are ignored.
   */
  public static void saveMasjidCache(final Context context, final String response) {
    try {
      // Empty replies, "null" in any case and "-99" are not cached.
      if ((!TextUtils.isEmpty(response) && !response
          .equalsIgnoreCase("null") && !response.equals("-99"))) {
        FileWriter writer = new FileWriter(context.getFilesDir()
            + "/masjid.json");
        try {
          writer.write(response);
          writer.flush();
        } finally {
          writer.close();
        }
      }
    } catch (IOException ignore) {
    }
  }

  /**
   * Sends the masjid's custom prayer times; returns true at once, with no request, when
   * customTimes is null.
   */
  public static boolean setCustomTimes(Masjid masjd, UserData data) {
    if (masjd.customTimes != null) {

      try {
        JSONObject jobject = new JSONObject();
        jobject.accumulate("userId", data.userId);
        jobject.accumulate("masjidId", masjd.id);

        // A time is sent only when it is neither the epoch nor midnight (local hours and minutes
        // both 0), so times that parseMasjid stored as epoch are left out. Each of the five Date
        // fields must be non-null; a null one throws inside the try and the method returns false.
        if (masjd.customTimes.lastLocation.getTime() != 0
            && !(masjd.customTimes.lastLocation.getHours() == 0 && masjd.customTimes.lastLocation
                .getMinutes() == 0)) {
          jobject.accumulate("fajr",
              DateUtils.formatTime(masjd.customTimes.lastLocation, true));

        }

        if (masjd.customTimes.lastMethod.getTime() != 0
            && !(masjd.customTimes.lastMethod.getHours() == 0 && masjd.customTimes.lastMethod
                .getMinutes() == 0)) {
          jobject.accumulate("dhuhr",
              DateUtils.formatTime(masjd.customTimes.lastMethod, true));
        }

        if (masjd.customTimes.lastDistance.getTime() != 0
            && !(masjd.customTimes.lastDistance.getHours() == 0 && masjd.customTimes.lastDistance
                .getMinutes() == 0)) {
          jobject.accumulate("asr",
              DateUtils.formatTime(masjd.customTimes.lastDistance, true));
        }

        if (masjd.customTimes.lastPrefs.getTime() != 0
            && !(masjd.customTimes.lastPrefs.getHours() == 0 && masjd.customTimes.lastPrefs
                .getMinutes() == 0)) {
          jobject.accumulate("maghrib",
              DateUtils.formatTime(masjd.customTimes.lastPrefs, true));
        }

        if (masjd.customTimes.lastAlarm.getTime() != 0
            && !(masjd.customTimes.lastAlarm.getHours() == 0 && masjd.customTimes.lastAlarm
                .getMinutes() == 0)) {
          jobject.accumulate("isha",
              DateUtils.formatTime(masjd.customTimes.lastAlarm, true));
        }

        String result = PrayerService.sendRequest("masjid", "1.0",
            "masjid/custom-time/set", "POST", jobject.toString(), null,
            null, 0, false, false, true);

        // Success follows the same rule as the other write calls: an empty reply or "true"
        // ignoring case.
        if (result.equals(""))
          return true;

        return (Boolean.parseBoolean(result));

      } catch (Exception e) {
      }

      return false;
    }


    return true;
  }

  /**
   * Turns masjid notifications on or off for this user through the member update endpoint; same
   * success rule as addInformation.
   */
  public static boolean setNotification(Masjid masjd, UserData data,
      boolean use) {
    try {
      JSONObject jobject = new JSONObject();
      jobject.accumulate("masjidId", masjd.id);
      jobject.accumulate("userId", data.userId);

      jobject.accumulate("notificationEnabled", use);

      String result = PrayerService.sendRequest("masjid", "1.0",
          "masjid/member/update", "POST", jobject.toString(), null, null,
          0, false, false, true);

      return (result.equals("") || Boolean.parseBoolean(result));

    } catch (Exception e) {
    }

    return false;
  }

}
