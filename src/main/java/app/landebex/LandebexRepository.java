/*
 * All data access creates a fresh TreasureDbHelper and closes the database before returning.
 * Between calls only the isyapiliyor flag persists. findLandebex is the central path: it returns
 * null and starts a LandebexSyncThread when the file is missing, and it can start one periodic
 * sync. It then queries one row for the requested mode, may fall back to a random item for the day
 * by calling itself with -1, and records the display in gosterim and sonAcilma. Older databases
 * lack the sonAcilma and fav columns, and readers add them with ALTER TABLE when a query fails or
 * fewer than ten columns come back.
 */
package app.landebex;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import app.util5.AppUtils;

import com.draverio.ezanvakti.EzanVaktiApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Data layer for the "treasure" (landebex) feature.
 * <p>
 * This repository owns the {@code Landebex.db} local database and is responsible for:
 * <ul>
 *   <li>selecting the next content item to show for a given prayer time,</li>
 *   <li>persisting its "displayed" state,</li>
 *   <li>marking it as a favorite,</li>
 *   <li>syncing new content from the server every ten days,</li>
 *   <li>managing its own SQLite tables and one-time migrations.</li>
 * </ul>
 */
public final class LandebexRepository {

    public final Context context;
    public final int selectedLanguage;
    public final String languageCode;
    /**
     * Set when findLandebex starts a periodic sync, and nothing shown clears it, so each instance
     * starts at most one periodic sync. Syncs for a missing or corrupt file ignore it.
     */
    public boolean isyapiliyor = false;

    /**
     * @param context          application context (or foreground context)
     * @param selectedLanguage numeric locale id (see {@link AppHelper#toLanguageCode(int)})
     */
    public LandebexRepository(Context context, int selectedLanguage) {
        this.context = context;
        this.selectedLanguage = selectedLanguage;
        String code = AppHelper.toLanguageCode(selectedLanguage);
        // Example: "in" is sent to the server as "id" and "az" as "tr". Every other code passes
        // through unchanged.
        this.languageCode = code.equals("in") ? "id" : code.equals("az") ? "tr" : code;
    }

    /**
     * Whether the treasure feature is available for the given locale id.
     */
    public static boolean isSupportedLocale(int selectedLanguage) {
        // Only these locale ids have content. For any other, findLandebex returns null before
        // touching the database.
        return selectedLanguage == 3
                || selectedLanguage == 1
                || selectedLanguage == 2
                || selectedLanguage == 4
                || selectedLanguage == 5
                || selectedLanguage == 8
                || selectedLanguage == 7
                || selectedLanguage == 12
                || selectedLanguage == 15
                || selectedLanguage == 17;
    }

    /**
     * Select the next treasure to display.
     *
     * @param vaktiID prayer code: -2 = most recently shown item,
     *                -1 = random item for the day, any other value = random item for that prayer time.
     * @param aktifGun day value matched against the {@code haftaGun} column.
     * @return the selected item, or {@code null} if none is available.
     */
    public final ContentItem findLandebex(int vaktiID, int aktifGun) {
        // An unsupported locale returns before any file, database or network work.
        if (!isSupportedLocale(selectedLanguage)) {
            return null;
        }
        Context context = this.context;
        File dbFile = new File(context.getDatabasePath("Landebex.db") + "");
        // With no database file, a sync is started to create and fill it, and this call returns
        // null. A later call can find content once the thread has written rows.
        if (!dbFile.exists()) {
            LandebexSyncThread landebexGuncellemeThreadi = new LandebexSyncThread(this, getLastUpdateDate());
            landebexGuncellemeThreadi.start();
            return null;
        }
        try {
            SharedPreferences preferences = ((EzanVaktiApplication) context.getApplicationContext()).prefs;
            long tarihms = preferences.getLong("hazinekontroll", 0L);
            long suankiTarihms = new Date().getTime();
            // A periodic sync needs all of these: a connection (or TV), no sync already started by
            // this instance, a day other than Friday (getDay 5), and either more than 864000000 ms
            // (ten days) since the stored check or a stored time later than now. Example: a check
            // 11 days ago is 950400000 ms old, so it passes.
            if (AppUtils.isConnectedOrTv(context) && !this.isyapiliyor && (new Date().getDay() != 5 && ((suankiTarihms - tarihms) > 864000000L || tarihms > suankiTarihms))) {
                this.isyapiliyor = true;
                LandebexSyncThread landebexGuncellemeThreadi2 = new LandebexSyncThread(this, getLastUpdateDate());
                landebexGuncellemeThreadi2.start();
                // The time is stored when the thread starts, not when it finishes, so a failed
                // sync still waits another ten days.
                preferences.edit().putLong("hazinekontroll", suankiTarihms).apply();
            }
        } catch (Exception e) {
            return null;
        }
        try {
            TreasureDbHelper landebexDBHelper = new TreasureDbHelper(context);
            ContentItem contentItem = new ContentItem();
            SQLiteDatabase database = landebexDBHelper.getReadableDatabase();
            Cursor cursor = null;
            // Mode -2 takes the row with the newest sonAcilma, whatever its tur or day.
            if (vaktiID == -2) {
                cursor = database.rawQuery("SELECT * FROM landebex ORDER BY sonAcilma desc LIMIT 1", null);
            } else if (vaktiID == -1) {
                try {
                    cursor = database.rawQuery("SELECT * FROM landebex WHERE tur = 1 and haftaGun=" + aktifGun + " order by RANDOM() limit 1", null);
                } catch (Exception ignored) {
                }
            } else {
                // Prayer codes above 1 are shifted down by one before matching vakit, so 2 queries
                // vakit 1 and 3 queries vakit 2, while 0 and 1 stay as they are. The checks
                // further down see the shifted value.
                if (vaktiID > 1) {
                    vaktiID--;
                }
                cursor = database.rawQuery("SELECT * FROM landebex WHERE tur = 1 and vakit = " + vaktiID + " and haftaGun=" + aktifGun + " order by RANDOM() limit 1", null);
            }
            if (cursor == null || cursor.getCount() <= 0) {
                if (cursor != null) {
                    cursor.close();
                }
                database.close();
                return null;
            }
            cursor.moveToFirst();
            boolean createTimestampColumn = false;
            try {
                // Columns 0 to 7 are read by position, so the table's column order must stay
                // fixed. sonAcilma and fav are looked up by name, and when they are absent the
                // inner catch leaves those two fields unset.
                contentItem.cityId = cursor.getInt(0);
                contentItem.dayOffset = cursor.getInt(1);
                contentItem.hour = cursor.getInt(2);
                contentItem.prayerType = cursor.getInt(3);
                contentItem.minute = cursor.getInt(4);
                contentItem.title = cursor.getString(5);
                contentItem.note = cursor.getString(6);
                contentItem.subtitle = cursor.getString(7);
                try {
                    contentItem.timestamp = cursor.getLong(cursor.getColumnIndex("sonAcilma"));
                    contentItem.isDone = cursor.getInt(cursor.getColumnIndex("fav")) == 1;
                } catch (Exception ignored) {
                }
                // Fewer than ten columns means an old schema without sonAcilma and fav. The
                // columns are added only on the write path below.
                if (cursor.getColumnCount() < 10) {
                    createTimestampColumn = true;
                }
                cursor.close();
                database.close();
                // Pick a random item for the day instead when the latest item was shown more than 6 hours ago,
                // or when the prayer-time item was already shown within the last 3 days.
                if (vaktiID == -2) {
                    if (contentItem.timestamp < new Date().getTime() - 21600000L) {
                        contentItem = findLandebex(-1, aktifGun);
                    }
                }
                // Example: an item shown two days ago (172800000 ms) is inside the 259200000 ms
                // window, so it is replaced. A -1 call never recurses, so at most one nested
                // lookup happens.
                if (vaktiID > 0 && contentItem.timestamp > new Date().getTime() - 259200000L) {
                    contentItem = findLandebex(-1, aktifGun);
                }
                // Only prayer-time calls (0 or above after the shift) record a display, while -1
                // and -2 leave the row untouched. When a fallback replaced the item, the
                // replacement's row is the one updated.
                if (vaktiID > -1) {
                    database = landebexDBHelper.getWritableDatabase();
                    if (createTimestampColumn) {
                        database.execSQL("ALTER TABLE landebex ADD COLUMN sonAcilma integer DEFAULT 0");
                        database.execSQL("ALTER TABLE landebex ADD COLUMN fav integer DEFAULT 0");
                    }
                    ContentValues contentValues = new ContentValues();
                    // gosterim becomes the value read from column 3 plus one, so 4 becomes 5.
                    contentValues.put("gosterim", Integer.valueOf(contentItem.prayerType + 1));
                    contentValues.put("sonAcilma", Long.valueOf(Calendar.getInstance().getTimeInMillis()));
                    database.update("landebex", contentValues, "id=" + contentItem.cityId, null);
                    database.close();
                }
                return contentItem;
            } catch (Exception e) {
                cursor.close();
                database.close();
                return null;
            }
        } catch (SQLiteDatabaseCorruptException unused) {
            // Database corrupted: delete and resync. An old schema or a lock held by the sync
            // thread falls to the catch below and keeps the file.
            try {
                if (dbFile.exists()) {
                    dbFile.delete();
                }
                if (AppUtils.isConnectedOrTv(context)) {
                    LandebexSyncThread landebexGuncellemeThreadi3 = new LandebexSyncThread(this, getLastUpdateDate());
                    landebexGuncellemeThreadi3.start();
                }
            } catch (Exception ignored) {
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Persist the favorite state of a treasure item.
     */
    public final void setFavorite(ContentItem contentItem) {
        TreasureDbHelper hazinDibHelperi = new TreasureDbHelper(this.context);
        SQLiteDatabase database = hazinDibHelperi.getWritableDatabase();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("fav", Integer.valueOf(contentItem.isDone ? 1 : 0));
            // The row is matched on cityId, which holds column 0, the id. When no row matches,
            // nothing is changed or inserted.
            database.update("landebex", contentValues, "id=" + contentItem.cityId, null);
        } catch (SQLiteException unused) {
            // Old schema: add the missing column before writing.
            database.execSQL("ALTER TABLE landebex ADD COLUMN fav integer DEFAULT 0");
            ContentValues contentValues2 = new ContentValues();
            contentValues2.put("fav", Integer.valueOf(contentItem.isDone ? 1 : 0));
            database.update("landebex", contentValues2, "id=" + contentItem.cityId, null);
        } finally {
            // The database is closed on every path. If the retry fails too, its exception reaches
            // the caller after the close.
            database.close();
        }
    }

    /**
     * All items ordered by {@code sonAcilma} desc; on an old schema the columns are added and items are ordered by id.
     */
    public final ArrayList getAllLandebex() {
        TreasureDbHelper hazinDibHelperi = new TreasureDbHelper(this.context);
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase database = hazinDibHelperi.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT * FROM landebex order by sonAcilma desc ", null);
        } catch (SQLiteException unused) {
            database = hazinDibHelperi.getWritableDatabase();
            database.execSQL("ALTER TABLE landebex ADD COLUMN sonAcilma integer DEFAULT 0");
            database.execSQL("ALTER TABLE landebex ADD COLUMN fav integer DEFAULT 0");
            cursor = database.rawQuery("SELECT * FROM landebex order by id asc ", null);
        }
        if (cursor.getCount() > 0) {
            // A row whose first eight columns cannot be read is skipped and the loop goes on.
            // Missing sonAcilma or fav values leave those fields unset, but the item is still
            // added.
            while (cursor.moveToNext()) {
                ContentItem contentItem = new ContentItem();
                try {
                    contentItem.cityId = cursor.getInt(0);
                    contentItem.dayOffset = cursor.getInt(1);
                    contentItem.hour = cursor.getInt(2);
                    contentItem.prayerType = cursor.getInt(3);
                    contentItem.minute = cursor.getInt(4);
                    contentItem.title = cursor.getString(5);
                    contentItem.note = cursor.getString(6);
                    contentItem.subtitle = cursor.getString(7);
                    try {
                        contentItem.timestamp = cursor.getLong(cursor.getColumnIndex("sonAcilma"));
                        contentItem.isDone = cursor.getInt(cursor.getColumnIndex("fav")) == 1;
                    } catch (Exception unused2) {
                    }
                    arrayList.add(contentItem);
                } catch (Exception unused3) {
                }
            }
        }
        cursor.close();
        database.close();
        return arrayList;
    }

    /**
     * Read the date of the last successful sync from the {@code tarih} table.
     * Returns {@code 2012-01-01} if the date cannot be read or contains a dot;
     * a corrupt database file is deleted.
     */
    public final String getLastUpdateDate() {
        Context context = this.context;
        TreasureDbHelper hazinDibHelperi = new TreasureDbHelper(context);
        // Opening the database sits outside the try, so a failure there reaches the caller.
        SQLiteDatabase database = hazinDibHelperi.getReadableDatabase();
        try {
            try {
                // Row 1 of tarih holds, in column 1, the yyyy-MM-dd date that LandebexSyncThread
                // writes.
                Cursor selectLast = database.rawQuery("SELECT * FROM tarih WHERE id=1", null);
                if (!selectLast.moveToFirst()) {
                    selectLast.close();
                    database.close();
                    return "2012-01-01";
                }
                String datePart = selectLast.getString(1);
                selectLast.close();
                database.close();
                if (!datePart.contains(".")) {
                    return datePart;
                }
            } catch (SQLiteDatabaseCorruptException unused) {
                // Deleting the file makes the next findLandebex see no database and start a full
                // sync. This call still returns the default.
                database.close();
                File file = new File(context.getDatabasePath("Landebex.db") + "");
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
        }
        return "2012-01-01";
    }

    public final ContentItem getLandebexById(int secilenLandebexId) {
        TreasureDbHelper hazinDibHelperi = new TreasureDbHelper(this.context);
        ContentItem contentItem = new ContentItem();
        SQLiteDatabase database = hazinDibHelperi.getReadableDatabase();
        Cursor cursor = null;
        try {
            if (secilenLandebexId > 0) {
                StringBuilder m = new StringBuilder();
                m.append("SELECT * FROM landebex WHERE id = ");
                m.append(secilenLandebexId);
                m.append(" limit 1");
                cursor = database.rawQuery(m.toString(), null);
            } else {
                cursor = database.rawQuery("SELECT * FROM landebex ORDER BY sonAcilma desc LIMIT 1", null);
            }
            if (cursor.getCount() < 1) {
                cursor.close();
                cursor = database.rawQuery("SELECT * FROM landebex ORDER BY RANDOM() desc LIMIT 1", null);
            }
        } catch (SQLiteException e) {
            // An SQLiteException, such as an ORDER BY on a missing sonAcilma column, falls back to
            // the first row. If that row has fewer than ten columns, both columns are added and a
            // random row is read instead. Otherwise the unordered first row is used.
            e.printStackTrace();
            cursor = database.rawQuery("SELECT * FROM landebex limit 1", null);
            if (cursor.getColumnCount() < 10) {
                database = hazinDibHelperi.getWritableDatabase();
                database.execSQL("ALTER TABLE landebex ADD COLUMN sonAcilma integer DEFAULT 0");
                database.execSQL("ALTER TABLE landebex ADD COLUMN fav integer DEFAULT 0");
                cursor = database.rawQuery("SELECT * FROM landebex order by RANDOM() desc limit 1", null);
            }
        }
        // Set when any of the first eight columns fails to read, which makes the method return
        // null.
        boolean bulunduMu = false;
        if (cursor.getCount() < 1 || cursor.getCount() <= 0) {
            cursor.close();
            database.close();
            return null;
        }
        cursor.moveToFirst();
        try {
            contentItem.cityId = cursor.getInt(0);
            contentItem.dayOffset = cursor.getInt(1);
            contentItem.hour = cursor.getInt(2);
            contentItem.prayerType = cursor.getInt(3);
            contentItem.minute = cursor.getInt(4);
            contentItem.title = cursor.getString(5);
            contentItem.note = cursor.getString(6);
            contentItem.subtitle = cursor.getString(7);
        } catch (Exception unused) {
            bulunduMu = true;
        }
        if (bulunduMu) {
            cursor.close();
            database.close();
            return null;
        }
        try {
            // Unlike findLandebex, sonAcilma and fav are read by position 8 and 9 here. When they
            // are absent, the catch leaves them unset.
            contentItem.timestamp = cursor.getLong(8);
            contentItem.isDone = cursor.getInt(9) == 1;
        } catch (Exception unused2) {
        }
        cursor.close();
        database.close();
        return contentItem;
    }

}
