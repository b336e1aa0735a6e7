/*
 * Fetches day-by-day times from PrayerService's "times" request for one authority city id and
 * parses each day's JSON into an UpdateTimes. saveTimes stores the whole range in the preferences
 * file chosen by order, and getTodayTimes returns only the entry for today. Both parsers map the
 * same JSON keys to the same fields, and a missing qiblahTime becomes epoch 0. fetchTimesAsync
 * hands the config and order to a CallbackAsyncTask on the thread-pool executor.
 */
package app.landebex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class PrayerTimesDownloader {

    /**
     * Sorts ascending by the long that DateToLongFunction returns for each entry.
     */
    public static final Comparator<UpdateTimes> dateComparator = Comparator.comparingLong(new DateToLongFunction());

    public static boolean saveTimes(AlarmConfig config, int order, Context context) {
        List<UpdateTimes> timesList = new ArrayList<>();
        HashMap<String, String> params = new HashMap<>();
        // The value the config holds for adConfig.displayId is sent as the city id, and the same
        // value is stored below as "did".
        params.put("authorityCityId", "" + config.getValueFor(config.adConfig.displayId));

        String response = PrayerService.sendRequest("azan", "3.0", "times", "GET", null, params, null, 0L, false, false, false);

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray days = jsonObject.getJSONArray("days");

            for (int k = 0; k < days.length(); k++) {
                jsonObject = days.getJSONObject(k);

                UpdateTimes timeG = new UpdateTimes();
                // Parses "date" into lastSync, "fajr" into lastLocation and so on through "isha"
                // into lastAlarm; a missing key or unparsable value aborts the whole save with
                // false.
                timeG.lastSync = DateUtils.parseDateTimeOrIso(jsonObject.getString("date"));
                timeG.lastLocation = DateUtils.parseDateTimeOrIso(jsonObject.getString("fajr"));
                timeG.lastCity = DateUtils.parseDateTimeOrIso(jsonObject.getString("sunrise"));
                timeG.lastMethod = DateUtils.parseDateTimeOrIso(jsonObject.getString("dhuhr"));
                timeG.lastDistance = DateUtils.parseDateTimeOrIso(jsonObject.getString("asr"));
                timeG.lastPrefs = DateUtils.parseDateTimeOrIso(jsonObject.getString("magrib"));
                timeG.lastAlarm = DateUtils.parseDateTimeOrIso(jsonObject.getString("isha"));

                try {
                    timeG.lastWidget = DateUtils.parseDateTimeOrIso(jsonObject.getString("qiblahTime"));
                } catch (Exception ex) {
                    timeG.lastWidget = new Date(0L);
                }

                timesList.add(timeG);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }

        // Fewer than five parsed days counts as failure, and nothing already stored is touched.
        if (timesList.size() < 5) {
            return false;
        }

        int did = config.getValueFor(config.adConfig.displayId);

        if (timesList.size() >= 1) {

            Collections.sort(timesList, dateComparator);

            // Order 1 writes to "VAKITLER"; any other order appends the number, so order 2 writes
            // to "VAKITLER2".
            SharedPreferences.Editor preferencesG = context.getSharedPreferences("VAKITLER" + (order == 1 ? "" : (Object) Integer.valueOf(order)), Context.MODE_PRIVATE).edit();
            try {

                // Old keys are cleared first so that days from an earlier range do not linger
                // beside the new ones.
                preferencesG.clear();

                // This Date is the one held in the list and is changed in place; zeroing the
                // hours, minutes and seconds keeps the calendar day, so the loop below still
                // formats the same date.
                Date firstDate = timesList.get(0).lastSync;
                firstDate.setHours(0);
                firstDate.setMinutes(0);
                firstDate.setSeconds(0);
                preferencesG.putString("guncelleme", DateUtils.formatDateTime(firstDate));

                Date lastDate = timesList.get(timesList.size() - 1).lastSync;
                lastDate.setHours(0);
                lastDate.setMinutes(0);
                lastDate.setSeconds(0);
                preferencesG.putString("songun", DateUtils.formatDateTime(lastDate));

                preferencesG.putInt("did", did);

                for (int k = 0; k < timesList.size(); k++) {
                    UpdateTimes ti = timesList.get(k);

                    // Key k holds the day's ISO date, so key "0" is the earliest day after
                    // sorting.
                    preferencesG.putString(k + "", DateUtils.formatIsoDate(ti.lastSync));

                    // Each time is keyed by the ISO form of its own date plus a suffix, not by the
                    // day's "date", so a time falling after midnight lands under the next day's
                    // key.
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastLocation) + "-IMSAK", DateUtils.formatDateTime(ti.lastLocation));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastCity) + "-GUNES", DateUtils.formatDateTime(ti.lastCity));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastMethod) + "-OGLE", DateUtils.formatDateTime(ti.lastMethod));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastDistance) + "-IKINDI", DateUtils.formatDateTime(ti.lastDistance));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastPrefs) + "-AKSAM", DateUtils.formatDateTime(ti.lastPrefs));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastAlarm) + "-YATSI", DateUtils.formatDateTime(ti.lastAlarm));
                    preferencesG.putString(DateUtils.formatIsoDate(ti.lastWidget) + "-KIBLE", DateUtils.formatDateTime(ti.lastWidget));

                }

                // All writes, including the clear, commit in this single apply(), so an exception
                // inside the loop leaves the file as it was.
                preferencesG.apply();

            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }

            return true;

        } else {
            return false;
        }

    }

    /**
     * Requests the same range but returns only the day whose "date" string starts with today's ISO
     * date. It returns null when no day matches or when the request, the JSON or any required time
     * fails.
     */
    public static UpdateTimes getTodayTimes(int did) {
        HashMap<String, String> params = new HashMap<>();
        params.put("authorityCityId", "" + did);

        String response = PrayerService.sendRequest("azan", "3.0", "times", "GET", null, params, null, 0L, false, false, false);

        try {

            JSONObject jsonObject = new JSONObject(response);
            JSONArray days = jsonObject.getJSONArray("days");

            String today = DateUtils.formatIsoDate(new Date());

            for (int k = 0; k < days.length(); k++) {
                jsonObject = days.getJSONObject(k);

                if (jsonObject.getString("date").startsWith(today)) {
                    UpdateTimes timeG = new UpdateTimes();
                    timeG.lastSync = DateUtils.parseDateTimeOrIso(jsonObject.getString("date"));
                    timeG.lastLocation = DateUtils.parseDateTimeOrIso(jsonObject.getString("fajr"));
                    timeG.lastCity = DateUtils.parseDateTimeOrIso(jsonObject.getString("sunrise"));
                    timeG.lastMethod = DateUtils.parseDateTimeOrIso(jsonObject.getString("dhuhr"));
                    timeG.lastDistance = DateUtils.parseDateTimeOrIso(jsonObject.getString("asr"));
                    timeG.lastPrefs = DateUtils.parseDateTimeOrIso(jsonObject.getString("magrib"));
                    timeG.lastAlarm = DateUtils.parseDateTimeOrIso(jsonObject.getString("isha"));

                    try {
                        timeG.lastWidget = DateUtils.parseDateTimeOrIso(jsonObject.getString("qiblahTime"));
                    } catch (Exception ex) {
                        timeG.lastWidget = new Date(0L);
                    }

                    return timeG;
                }
            }

            return null;

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * Returns at once; the config and order become the task's parameters, alongside the context
     * and callback given to CallbackAsyncTask.
     */
    public static void fetchTimesAsync(Context context, AlarmConfig alarmConfig, int order, LoadCallback callback) {
        new CallbackAsyncTask(context, callback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, alarmConfig, order);
    }

}
