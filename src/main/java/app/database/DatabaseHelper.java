/*
 * Static helpers run update, query, insert and delete on the shared SdkDatabase, each one holding
 * the per-table lock from getLock for the whole call. An empty table name or any Throwable makes a
 * call return 0, null or nothing. Query cursors become column-to-list maps through cursorToMap.
 * getService creates a ContentProxy instance once, keeps it in a static field, and reports a
 * sampled event if that fails.
 */
package app.database;

import app.provider.ContentProxy;

import app.region.RegionDetector;

import ads.util.AppContextHolder;
import ads.util.DebugFlags;
import ads.util.SdkDatabase;

import app.report2.AppRuntime;

import app.util.ReportFlags;

import refresh.DelayedRefreshRunnable;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DatabaseHelper {

    /**
     * Set on the first successful getService call and reused after that; it stays null while
     * ContentProxy.getInstance keeps throwing.
     */
    public static DelayedRefreshRunnable service;

    /**
     * Maps each table name to its lock object; getLock adds entries and nothing in this class
     * removes them.
     */
    public static final ConcurrentHashMap locks = new ConcurrentHashMap();

    /**
     * The selection is fixed to "id=?", so where must hold exactly one value, the id. A return of
     * 0 can mean no matching row or a failure.
     */
    public static int update(Context context, String tableName, ContentValues values, String[] where) {
        if (!TextUtils.isEmpty(tableName)) {
            synchronized (getLock(tableName)) {
                try {
                    AtomicBoolean flag = DebugFlags.enabled;
                    return SdkDatabase.get(context).database.update(tableName, values,
                            "id=?", where);
                } catch (Throwable e) {
                }
            }
        }
        return 0;
    }

    /**
     * Asks for every column (null projection). Returns null for an empty name or an exception, but
     * an empty map when no rows match, so callers must handle both.
     */
    public static Map query(Context context, String tableName, String selection, String[] selectionArgs) {
        if (!TextUtils.isEmpty(tableName)) {
            synchronized (getLock(tableName)) {
                try {
                    AtomicBoolean flag = DebugFlags.enabled;
                    return cursorToMap(
                            SdkDatabase.get(context).database.query(tableName,
                                    null, selection, selectionArgs, null));
                } catch (Throwable ignore) {
                }
            }
        }
        return null;
    }

    public static void insert(Context context, String tableName, ContentValues values) {
        if (!TextUtils.isEmpty(tableName)) {
            synchronized (getLock(tableName)) {
                try {
                    AtomicBoolean flag = DebugFlags.enabled;
                    SdkDatabase.get(context).database.insert(tableName, values);
                } catch (Throwable e) {
                }
            }
        }
    }

    /**
     * context is only checked for null, which triggers AppContextHolder.init(); it is not used
     * otherwise. The return value may be null after a failure.
     */
    public static DelayedRefreshRunnable getService(Context context) {
        try {
            if (context == null) {
                AppContextHolder.init();
            }
            if (service == null) {
                AtomicBoolean flag = DebugFlags.enabled;
                service = ContentProxy.getInstance();
            }
        } catch (Throwable error) {
            String tag = ReportFlags.tag;
            AppRuntime.getInstance();
            // The Throwable itself is not passed on; only the "binder error" label goes to the
            // sampled report.
            AppRuntime.reportSampledEvent("reportMultiLog", new RegionDetector("binder error"));
        }
        return service;
    }

    // One lock object per table, created on first use
    public static Object getLock(String tableName) {
        ConcurrentHashMap map = locks;
        Object lock = map.get(tableName);
        if (lock == null) {
            Object created;
            // Checking again under the class monitor makes two threads that both see a new table
            // name share one lock object instead of each locking its own.
            synchronized (DatabaseHelper.class) {
                created = map.get(tableName);
                if (created == null) {
                    created = new Object();
                    map.put(tableName, created);
                }
            }
            return created;
        } else {
            return lock;
        }
    }

    /**
     * Like update, this deletes by a single id value bound to "id=?".
     */
    public static int delete(Context context, String tableName, String[] selectionArgs) {
        if (!TextUtils.isEmpty(tableName)) {
            synchronized (getLock(tableName)) {
                try {
                    AtomicBoolean flag = DebugFlags.enabled;
                    return SdkDatabase.get(context).database.delete(tableName,
                            "id=?", selectionArgs);
                } catch (Throwable e) {
                }
            }
        }
        return 0;
    }

    /**
     * Builds column name → list of that column's string values in row order. Two rows (id 1, name
     * a) and (id 2, name b) give {id:[1,2], name:[a,b]}. With no rows the map has no keys at all.
     */
    public static HashMap cursorToMap(Cursor cursor) {
        HashMap map = new HashMap();
        if (cursor != null) {
            try {
                String[] strings = cursor.getColumnNames();
                while (cursor.getCount() > 0 && cursor.moveToNext()) {
                    for (String key : strings) {
                        if (!map.containsKey(key)) {
                            map.put(key, new LinkedList());
                        }
                        ((List) map.get(key)).add(
                                cursor.getString(cursor.getColumnIndex(key)));
                    }
                }
            } catch (Throwable ignore) {
            }
            // Runs after the try block, so the cursor is closed even when reading a row throws.
            cursor.close();
        }
        return map;
    }
}
