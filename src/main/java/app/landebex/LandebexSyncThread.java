/*
 * run sends the repository's languageCode and the given lastDate through PrayerService.sendRequest
 * and turns the JSON array reply into ContentItems. It then drops items whose title is already
 * stored, inserts the rest and stamps row 1 of tarih with today's date. The thread shares state
 * with LandebexRepository only through the database file. Failures are printed and swallowed, and
 * a corrupt database file is deleted.
 */
package app.landebex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Background sync that fetches content published after lastDate and appends only titles not
 * already stored to the landebex table.
 */
public final class LandebexSyncThread extends Thread {
    public final LandebexRepository owner;
    /**
     * Sent unchanged as "lastdate". Both callers in LandebexRepository pass the result of
     * getLastUpdateDate.
     */
    public final String lastDate;

    public LandebexSyncThread(LandebexRepository owner, String lastDate) {
        this.owner = owner;
        this.lastDate = lastDate;
    }

    @Override
    public final void run() {
        LandebexRepository repo = this.owner;
        String language = repo.languageCode;
        HashMap params = new HashMap();
        params.put("language", language);
        params.put("lastdate", this.lastDate);
        String response = PrayerService.sendRequest("content", "3.0", "hadith/list", "GET", null, params, null, 0L, false, false, true);
        ArrayList items = new ArrayList();
        try {
            // A reply that is not a JSON array, or any item missing one of the five keys, ends the
            // run at the outer catch with nothing stored.
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                ContentItem item = new ContentItem();
                // These fields carry the columns they are inserted into below: minute goes to
                // haftaGun, hour to vakit, title to mesaj, note to kaynak and subtitle to kaynak2.
                item.title = json.getString("aciklama");
                item.minute = json.getInt("gun");
                // Every fetched item is stored with tur=1, the value the daily and per-prayer
                // queries in LandebexRepository filter on.
                item.dayOffset = 1;
                item.hour = json.getInt("vakit");
                item.note = json.getString("kaynak");
                item.subtitle = json.getString("ravi");
                items.add(item);
            }
            Context context = repo.context;
            // With no items the run stops before opening the database, and tarih stays as it was,
            // so the next sync asks with the same date.
            if (items.size() < 1) {
                return;
            }
            TreasureDbHelper helper = new TreasureDbHelper(context);
            SQLiteDatabase db = null;
            try {
                db = helper.getWritableDatabase();
                Cursor cursor = db.rawQuery("SELECT * FROM landebex", null);
                ArrayList existing = new ArrayList();
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        try {
                            ContentItem item = new ContentItem();
                            item.title = cursor.getString(5);
                            existing.add(item);
                        } catch (Exception ignored) {
                        }
                    }
                }
                cursor.close();
                // Remove items whose title already exists in the local DB.
                for (int i = items.size() - 1; i >= 0; i--) {
                    for (int j = 0; j < existing.size(); j++) {
                        if (((ContentItem) items.get(i)).title.equals(((ContentItem) existing.get(j)).title)) {
                            items.remove(i);
                            break;
                        }
                    }
                }
                try {
                    for (int i = 0; i < items.size(); i++) {
                        ContentItem item = (ContentItem) items.get(i);
                        ContentValues values = new ContentValues();
                        values.put("tur", Integer.valueOf(item.dayOffset));
                        values.put("vakit", Integer.valueOf(item.hour));
                        values.put("gosterim", Integer.valueOf(0));
                        values.put("haftaGun", Integer.valueOf(item.minute));
                        values.put("mesaj", item.title);
                        values.put("kaynak", item.note);
                        values.put("kaynak2", item.subtitle);
                        // New rows start with sonAcilma 0, so the recent-display checks in
                        // findLandebex treat them as never shown.
                        values.put("sonAcilma", Integer.valueOf(0));
                        values.put("fav", Integer.valueOf(0));
                        db.insert("landebex", null, values);
                    }
                    ContentValues dateValues = new ContentValues();
                    // The date is written after the insert loop, and the next getLastUpdateDate
                    // returns it, so later syncs ask only for newer content. An exception in this
                    // block skips both the date and the close.
                    dateValues.put("tarih", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
                    db.update("tarih", dateValues, "id=1", null);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (SQLiteDatabaseCorruptException e) {
                if (db != null) {
                    db.close();
                }
                e.printStackTrace();
                // Deleting the file makes the next findLandebex see no database and start a fresh
                // sync.
                new File(context.getDatabasePath("Landebex.db") + "").delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
