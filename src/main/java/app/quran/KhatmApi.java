package app.quran;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import app.landebex.PrayerService;

/**
 * The group khatm calls of the app's "khatm" service (v4.0). Calls block, so they run on worker
 * threads. Failures come back as the server's error body, which PrayerService.parseErrorMessage
 * reads.
 */
public final class KhatmApi {

    static String call(String path, String method, String... keyValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        String response = PrayerService.sendRequest("khatm", "4.0", path, method, null, params, null, 0L, false, false, false);
        // sendRequest marks a failed call with a "-99" prefix before the error body.
        return response.startsWith("-99") ? response.substring(3) : response;
    }

    /** Khatms for tab 1 (all open ones) or 2 (the user's own). */
    public ArrayList<Khatm> getKhatms(int userId, int tab) throws Exception {
        JSONArray array = new JSONArray(call("khatm/list", "GET", "userId", "" + userId, "type", "" + tab));
        ArrayList<Khatm> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(parseKhatm(array.getJSONObject(i)));
        }
        return list;
    }

    static Khatm parseKhatm(JSONObject o) {
        Khatm khatm = new Khatm();
        khatm.id = o.optInt("id");
        khatm.number = o.optInt("number");
        khatm.name = o.optString("name");
        khatm.link = o.optString("link");
        khatm.description = o.optString("description");
        khatm.privateCode = o.optString("privateCode");
        khatm.creationDate = new Date(o.optLong("creationDate"));
        khatm.sharedUserCount = o.optInt("sharedUserCount");
        khatm.setted = o.optDouble("setted", 0);
        khatm.readed = o.optDouble("readed", 0);
        return khatm;
    }

    /** Free parts of a khatm per part type (1 juz, 2 surah, 3 page, 4 verse, 5 chapter). */
    public static HashMap<Integer, Integer> getKhatmDetail(int khatmId) throws Exception {
        JSONObject o = new JSONObject(call("khatm/detail", "GET", "id", "" + khatmId));
        HashMap<Integer, Integer> counts = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            counts.put(Integer.valueOf(key), o.getInt(key));
        }
        return counts;
    }

    /** The numbers of the free parts of one type. */
    public static int[] getPartNumbers(int khatmId, int type) throws Exception {
        JSONArray array = new JSONArray(call("task/free", "GET", "khatmId", "" + khatmId, "sectiontype", "" + type));
        int[] numbers = new int[array.length()];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = array.getInt(i);
        }
        return numbers;
    }

    /** Creates a khatm; gives its join code, or "ERROR:" and the reason. */
    public String startKhatm(int userId, String description, String type) {
        String response = call("khatm/create", "POST", "userId", "" + userId, "description", description, "type", type);
        return response.startsWith("\"") ? response : "ERROR:" + PrayerService.parseErrorMessage(response);
    }

    public String joinKhatm(int userId, String code) {
        return call("khatm/join", "POST", "userId", "" + userId, "code", code);
    }

    public static String removeParticipant(int khatmId, int userId) {
        return call("khatm/leave", "POST", "khatmId", "" + khatmId, "userId", "" + userId);
    }

    /** Releases a taken part (a reading) by its task id. */
    public String cancelKhatm(String taskId) {
        return call("task/cancel", "POST", "taskId", taskId);
    }

    public String completeKhatm(ReadingItem item) {
        return completeTask(item);
    }

    /** Marks a reading as read. */
    public static String completeTask(ReadingItem item) {
        return call("task/complete", "POST", "taskId", item.text);
    }

    /** The user's open readings; kept in a file for the home card. */
    public ArrayList<ReadingItem> getTasks(Context context, int userId) throws Exception {
        String json = call("task/list", "GET", "userId", "" + userId);
        ArrayList<ReadingItem> list = parseTasks(json);
        Files.write(new File(context.getFilesDir(), "khatmtasks.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        return list;
    }

    public ArrayList<ReadingItem> loadCachedTasks(Context context) throws Exception {
        File file = new File(context.getFilesDir(), "khatmtasks.json");
        return file.exists() ? parseTasks(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)) : new ArrayList<>();
    }

    static ArrayList<ReadingItem> parseTasks(String json) throws Exception {
        JSONArray array = new JSONArray(json);
        ArrayList<ReadingItem> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ReadingItem item = new ReadingItem();
            item.text = o.optString("id");
            item.type = o.optString("type");
            item.number = o.optInt("number");
            item.section = parseKhatm(o.optJSONObject("khatm") != null ? o.getJSONObject("khatm") : new JSONObject());
            item.startDate = new Date(o.optLong("startDate"));
            item.endDate = new Date(o.optLong("endDate"));
            list.add(item);
        }
        return list;
    }
}
