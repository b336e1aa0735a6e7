/*
 * Connects the dhikr screens to two stores: welmenix.db through WelmenixDbHelper, and the remote
 * zikr endpoints through PrayerService.sendRequest with service social and version 3.0. It also
 * reads Gson arrays from JSON files. Each database method opens a new helper, runs one statement
 * or query and closes it, so calls share no connection. Most failures are absorbed. List readers
 * return what they collected, inserts return false, clears do nothing, and session calls return
 * null. submitCompletion is the exception: it lets a non-numeric reply throw. Rows and JSON
 * objects are mapped into DhikrItem, HistoryEntry, HalaDinleyen and TextHolder.
 */
package com.draverio.ezanvakti.welmenix.util;

import app.landebex.PrayerService;
import app.landebex.TextHolder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class WelmenixRepository {
    /**
     * Parses halaka/manifest.json under the files directory as an OnlineHalaka array. It returns
     * null when the content cannot be read or does not parse into that array.
     */
    public static OnlineHalaka[] loadHalakaManifest(Context context) {
        OnlineHalaka[] onlineHalakaArr = null;
        File file = new File(context.getFilesDir() + "/halaka/manifest.json");
        file.mkdir();
        if (!file.exists()) {
            return null;
        }
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(file)) {
            onlineHalakaArr = gson.fromJson(reader, OnlineHalaka[].class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An unreadable manifest is removed
        if (file.exists() && onlineHalakaArr == null) {
            file.delete();
        }
        return onlineHalakaArr;
    }

    /**
     * Parses a JSON array of integers from the given file. A missing file or malformed JSON prints
     * the error and returns null.
     */
    public static Integer[] readIntegerArray(File parcelFile) {
        Gson gson = new Gson();
        try (FileReader reader = new FileReader(parcelFile)) {
            return gson.fromJson(reader, Integer[].class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void clearHistory(Context context) {
        try {
            SQLiteDatabase writableDatabase = new WelmenixDbHelper(context).getWritableDatabase();
            // WHERE 1=1 matches every row, so this empties gecmis. Errors, including a failed
            // open, are swallowed.
            writableDatabase.execSQL("DELETE from gecmis Where 1=1;");
            writableDatabase.close();
        } catch (Exception e) {

        }
    }

    public void clearZikirs(Context context) {
        try {
            SQLiteDatabase writableDatabase = new WelmenixDbHelper(context).getWritableDatabase();
            // Removes every dhikr row, including the seeded ones. Nothing reseeds the table,
            // because onCreate runs only when the database file is first created.
            writableDatabase.execSQL("DELETE from welmenix Where 1=1;");
            writableDatabase.close();
        } catch (Exception e) {

        }
    }

    public int submitCompletion(String identifier, int welmenixId, int count) {
        HashMap hashMap = new HashMap();
        hashMap.put("welmenixId", "" + welmenixId);
        hashMap.put("indetifier", "" + identifier);
        hashMap.put("count", "" + count);
        // welmenixId, indetifier and count are sent as text. The reply body is parsed as an int,
        // so a non-numeric reply throws NumberFormatException to the caller.
        return Integer.parseInt(PrayerService.sendRequest("social", "3.0", "zikr/complete", "POST", null, hashMap, null, 0L, false, false, false));
    }

    public ArrayList<HistoryEntry> getHistory(Context context) {
        ArrayList<HistoryEntry> arrayList = new ArrayList();
        try {
            SQLiteDatabase readableDatabase = new WelmenixDbHelper(context).getReadableDatabase();
            // Newest first, because insertHistory gives each new row the top id plus one.
            Cursor query = readableDatabase.query("gecmis", new String[]{"*"}, null, null, null, null, "id desc");
            while (query.moveToNext()) {
                HistoryEntry historyEntry = new HistoryEntry();
                historyEntry.setDate(query.getString(3));
                int i = query.getInt(4);
                // kaynak values 0, 1 and 2 map to fixed labels. Any other value, for example 5,
                // becomes Bilinmeyen.
                historyEntry.setSource(i == 0 ? "Zikirmatik" : i == 1 ? "Online Welmenix" : i == 2 ? "Sanal Halaka" : "Bilinmeyen");
                historyEntry.setName(query.getString(2));
                // sayi is read as an int and stored as text, which HistoryEntry.getCount later
                // parses back.
                historyEntry.setCount("" + query.getInt(5));
                arrayList.add(historyEntry);
            }
            query.close();
            readableDatabase.close();
        } catch (Exception e) {
        }

        // Holds the entries read before any failure. A failure while opening the database gives an
        // empty list.
        return arrayList;
    }

    public ArrayList<DhikrItem> getActiveZikirs(Context context) {
        ArrayList<DhikrItem> arrayList = new ArrayList();
        try {
            SQLiteDatabase readableDatabase = new WelmenixDbHelper(context).getReadableDatabase();
            // Only rows with aktif=1 and tip=0 are returned. After migration the version 1 seed
            // row is excluded, while the salavat row seeded at version 2 and every insertWelmenix
            // row are included.
            Cursor query = readableDatabase.query("welmenix", new String[]{"*"}, "aktif=? and tip=?", new String[]{"1", "0"}, null, null, null);
            while (query.moveToNext()) {
                DhikrItem dhikrItem = new DhikrItem();
                dhikrItem.setId(query.getInt(0));
                dhikrItem.setName(query.getString(1));
                dhikrItem.setGlobalCount(query.getInt(2));
                dhikrItem.setCurrentCount(query.getInt(3));
                dhikrItem.setImame(query.getInt(4));
                dhikrItem.setRotation(query.getInt(5));
                // Columns added by the version 2 upgrade
                try {
                    // Indexes 9 to 12 are latince, ms, remoteId and arapca. Column 13, meal, is
                    // not read.
                    dhikrItem.setLatinName(query.getString(9));
                    dhikrItem.setMs(query.getInt(10));
                    dhikrItem.setRemoteId(query.getInt(11));
                    dhikrItem.setArabicName(query.getString(12));
                } catch (Exception e) {
                    // On failure the item is still added, keeping the fields set before the error.
                    e.printStackTrace();
                }
                arrayList.add(dhikrItem);
            }
            query.close();
            readableDatabase.close();
        } catch (Exception e) {
        }
        return arrayList;
    }

    public HalaDinleyen[] removeSession(int welmenixId, String identifier) {
        HashMap hashMap = new HashMap();
        hashMap.put("welmenixId", "" + welmenixId);
        hashMap.put("indetifier", "" + identifier);
        // Each session call answers with the current listener list, which is parsed into
        // HalaDinleyen. A body Gson cannot parse yields null. The "" + prefix turns a null
        // identifier into the text null.
        String sendRequest = PrayerService.sendRequest("social", "3.0", "zikr/session/remove", "DELETE", null, hashMap, null, 0L, false, false, false);
        try {
            return new Gson().fromJson(sendRequest, HalaDinleyen[].class);
        } catch (Exception e) {
            return null;
        }
    }

    public HalaDinleyen[] addSession(int welmenixId, String identifier, String cityName) {
        HashMap hashMap = new HashMap();
        hashMap.put("welmenixId", "" + welmenixId);
        hashMap.put("indetifier", "" + identifier);
        hashMap.put("cityName", "" + cityName);
        // Registers this identifier under cityName and returns the listener list as the server
        // reports it.
        String sendRequest = PrayerService.sendRequest("social", "3.0", "zikr/session/add", "POST", null, hashMap, null, 0L, false, false, false);
        try {
            return new Gson().fromJson(sendRequest, HalaDinleyen[].class);
        } catch (Exception e) {
            return null;
        }
    }

    public HalaDinleyen[] listSessions(int welmenixId) {
        HashMap hashMap = new HashMap();
        hashMap.put("welmenixId", "" + welmenixId);

        // Read-only call keyed only by welmenixId. It returns null under the same parse rule as
        // addSession.
        String sendRequest = PrayerService.sendRequest("social", "3.0", "zikr/session/list", "GET", null, hashMap, null, 0L, false, false, false);
        try {
            return new Gson().fromJson(sendRequest, HalaDinleyen[].class);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean insertHistory(HistoryEntry entry, Context context) {
        try {
            SQLiteDatabase writableDatabase = new WelmenixDbHelper(context).getWritableDatabase();
            // The next id is the current top id plus one. An empty table gives 1, and a top id of
            // 7 gives 8.
            Cursor query = writableDatabase.query("gecmis", new String[]{"id"}, null, null, null, null, "id DESC LIMIT 1");
            int nextId = 0;
            while (query.moveToNext()) {
                nextId = query.getInt(0);
            }
            query.close();

            nextId += 1;
            // Values follow the gecmis column order: id, zid, adi, tarih, kaynak, sayi.
            writableDatabase.execSQL("INSERT INTO gecmis VALUES (?,?,?,?,?,?);", new Object[]{nextId, entry.getWelmenixId(), entry.name, entry.date, entry.source, entry.count});
            writableDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public boolean insertWelmenix(DhikrItem item, Context context) {
        try {
            SQLiteDatabase writableDatabase = new WelmenixDbHelper(context).getWritableDatabase();
            // The fourteen values follow the welmenix column order. The literals set secili=1,
            // aktif=1, tip=0 and remoteId=0, so every inserted item shows up in getActiveZikirs.
            // meaning is stored in meal. Single quotes are stripped from latinName and meaning
            // only.
            writableDatabase.execSQL("INSERT INTO welmenix VALUES (?, ?, ?, ?, ?, ?, '1', '1','0',?,?,'0',?,?);", new Object[]{item.getId(), item.getName(), item.getGlobalCount(), item.getCurrentCount(), item.getImame(), item.getRotation(), item.getLatinName().replace("'", ""), item.getMs(), item.getArabicName(), item.getMeaning().replace("'", "")});
            writableDatabase.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Maps each JSON object onto TextHolder fields: left gets id, top totalCount, right
     * currentCount, bottom periodCount, gravity userCount, title arabic, label name, summary
     * description and subtitle translation. A missing key or bad element stops the loop, and the
     * holders built before it are returned.
     */
    public final ArrayList<TextHolder> parseOnlineList(String json) {
        ArrayList<TextHolder> result = new ArrayList();
        try {
            JSONArray array = new JSONArray(json);
            int index = 0;
            while (index < array.length()) {
                JSONObject item = array.getJSONObject(index);
                TextHolder holder = new TextHolder();
                holder.left = item.getInt("id");
                holder.top = item.getInt("totalCount");
                holder.right = item.getInt("currentCount");
                holder.bottom = item.getInt("periodCount");
                holder.gravity = item.getInt("userCount");
                holder.title = item.getString("arabic");
                JSONObject localized = item.getJSONObject("localized");
                StringBuilder builder = new StringBuilder(localized.getString("name"));
                // Title-case each word of the localized name
                String[] words = builder.toString().toLowerCase().split(" ");
                builder = new StringBuilder();
                int wordCount = words.length;
                for (int i = 0; i < wordCount; ++i) {
                    builder.append(StringUtils.capitalize(words[i])).append(" ");
                }

                holder.label = builder.toString();
                holder.summary = localized.getString("description");
                holder.subtitle = localized.getString("translation");
                result.add(holder);
                ++index;
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

    }

    public ArrayList<DhikrItem> fetchIndividualZikirs(String language) {
        DhikrItem dhikrItem;
        JSONObject jSONObject;
        JSONArray jSONArray;
        ArrayList<DhikrItem> arrayList = new ArrayList<DhikrItem>();
        HashMap hashMap = new HashMap();
        hashMap.put("language", "" + language);
        // The localized name, translation and description fill name, latinName and meaning. The
        // server id goes to remoteId while id stays 0. Any parse error ends the loop and returns
        // the items built so far, and an unparsable body gives an empty list.
        String sendRequest = PrayerService.sendRequest("social", "3.0", "zikr/individual/list", "GET", null, hashMap, null, 0L, false, false, false);
        try {
            jSONArray = new JSONArray(sendRequest);
            for (int i = 0; i < jSONArray.length(); i++) {
                jSONObject = jSONArray.getJSONObject(i);
                dhikrItem = new DhikrItem();
                JSONObject jSONObject2 = jSONObject.getJSONObject("localized");
                dhikrItem.setName(jSONObject2.getString("name"));
                dhikrItem.setLatinName(jSONObject2.getString("translation"));
                dhikrItem.setMeaning(jSONObject2.getString("description"));
                dhikrItem.setImame(jSONObject.getInt("periodCount"));
                dhikrItem.setRemoteId(jSONObject.getInt("id"));
                dhikrItem.setRotation(jSONObject.getInt("totalCount"));
                dhikrItem.setArabicName(jSONObject.getString("arabic"));
                // ms is fixed at 1500, the value the version 2 migration seeds.
                dhikrItem.setMs(1500);
                // A periodCount of 0 falls back to 33, while any other value, such as 99, is kept.
                if (dhikrItem.getImame() == 0) {
                    dhikrItem.setImame(33);
                }
                arrayList.add(dhikrItem);
            }

        } catch (Exception e) {
        }
        return arrayList;
    }

    public ArrayList<TextHolder> fetchOnlineList(String language) {
        HashMap params = new HashMap();
        // Unlike the other calls, language is put in without "" +, so a null language is passed as
        // null rather than as the text null.
        params.put("language", language);
        return this.parseOnlineList(PrayerService.sendRequest("social", "3.0", "zikr/online/list", "GET", null, params, null, 0L, false, false, false));
    }
}
