/*
 * Holds one SQLite handle for the log cache and writes batches of cache entries into it as
 * encrypted JSON rows. The handle is volatile and is checked twice under the holder's lock, so
 * getDatabase and ensureOpen create or reopen it at most once per null or closed state. The
 * CacheStore lifecycle callbacks do nothing.
 */
package app.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.config.CacheConfig;
import ads.factory.AdFactory;
import app.core.AppContext;
import app.crypto.LinkTracker;
import app.entry.CacheEntry;
import app.storage.CacheStore;

import java.util.ArrayList;

import org.json.JSONObject;

public final class DatabaseHolder implements CacheStore {
    public static final DatabaseHolder INSTANCE = new DatabaseHolder();
    /**
     * Volatile so that the unlocked null checks and the isInTransaction read see a handle set by
     * another thread.
     */
    public volatile SQLiteDatabase database;

    public DatabaseHolder() {
    }

    public DatabaseHolder(CacheManager cacheManager) {
        this.database = null;
    }

    @Override // app.storage.CacheStore
    public final void onInit() {
    }

    @Override // app.storage.CacheStore
    public final void onAttach() {
    }

    @Override // app.storage.CacheStore
    public final void onReset() {
    }

    @Override // app.storage.CacheStore
    public final void onPause() {
    }

    @Override // app.storage.CacheStore
    public final void onResume() {
    }

    // Encrypts each entry and inserts it into the given table within a single transaction.
    public final synchronized void writeRecords(String str, ArrayList<CacheEntry> arrayList) {
        try {
            try {
                ensureOpen();
                database.beginTransaction();
                // One ContentValues is reused for every row and cleared after each entry, so no id
                // or channel carries over to the next row.
                ContentValues contentValues = new ContentValues();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    CacheEntry cacheEntry = arrayList.get(i2);
                    if (cacheEntry != null) {
                        JSONObject jSONObjectJsonObject = cacheEntry.toJson();
                        if (jSONObjectJsonObject != null) {
                            // The id goes in before encryption; if encryption returns an empty
                            // string the entry is not inserted, and the clear removes the id.
                            contentValues.put("id", cacheEntry.getId());
                            AdFactory adFactory = AppContext.get().adFactory;
                            String strEncrypt = ((LinkTracker) adFactory).encrypt(jSONObjectJsonObject.toString());
                            if (!TextUtils.isEmpty(strEncrypt)) {
                                contentValues.put("value", strEncrypt);
                                contentValues.put("gen_time", Long.valueOf(System.currentTimeMillis()));
                                contentValues.put("retry", Integer.valueOf(0));
                                contentValues.put("encrypt", Integer.valueOf(1));
                                int i3 = CacheConfig.CACHE_VERSION;
                                // Channel is stored only when it is positive and status is 0 or 3;
                                // channel 2 with status 1 inserts a row with no channel value.
                                if (AppContext.get().adFactory != null && cacheEntry.getChannel() > 0 && (cacheEntry.getStatus() == 0 || cacheEntry.getStatus() == 3)) {
                                    contentValues.put("channel", Integer.valueOf(cacheEntry.getChannel()));
                                }
                                database.insert(str, null, contentValues);
                            }
                            contentValues.clear();
                        }
                    }
                }
                // Marked successful only after the loop, so the endTransaction in finally commits
                // the whole batch together.
                database.setTransactionSuccessful();
                arrayList.size();
            } catch (Exception e) {
                arrayList.size();
                // The error is rethrown only while a transaction is open; otherwise it is dropped,
                // and endTransaction rolls back the unmarked batch.
                if (isInTransaction()) {
                    throw e;
                }
            }
        } finally {
            if (database != null) {
                database.endTransaction();
            }
        }
    }

    @Override // app.storage.CacheStore
    public final void onStop() {
    }

    @Override // app.storage.CacheStore
    public final SQLiteDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (this) {
                if (database == null) {
                    // Opened through DatabaseHelper at schema version 1, whereas ensureOpen uses
                    // the app context's database factory.
                    database = new DatabaseHelper(context, "ttadlog.db", null, 1).getWritableDatabase();
                }
            }
        }
        return database;
    }

    public final void ensureOpen() {
        try {
            if (database == null || !database.isOpen()) {
                synchronized (this) {
                    if (database == null || !database.isOpen()) {
                        database = AppContext.get().databaseFactory.create(AppContext.get().context);
                        database.setLockingEnabled(false);
                    }
                }
            }
        } catch (Throwable th) {
            // An open failure propagates only if the current handle is in a transaction; otherwise
            // the method returns quietly.
            if (isInTransaction()) {
                throw th;
            }
        }
    }

    public boolean isInTransaction() {
        // Reads the volatile field once, so the null check and inTransaction use the same handle.
        SQLiteDatabase sQLiteDatabase = database;
        return sQLiteDatabase != null && sQLiteDatabase.inTransaction();
    }
}
