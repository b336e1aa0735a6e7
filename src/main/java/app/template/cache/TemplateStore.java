/*
 * Owns the shared in-memory template cache and writes template rows to the "ugen_template" table,
 * mirroring each write in the cache. One lazily created instance holds a 20-entry EntryCache and a
 * lock object; callers, including TemplateAdManager, wrap cache gets and puts in that lock. save
 * upserts a row by id, while deleteByIds drops ids from both the cache and the table.
 */
package app.template.cache;

import ads.util.AppContextHolder;

import android.content.ContentValues;
import android.text.TextUtils;

import app.cursor.MapCursor;
import app.database.DatabaseHelper;

import java.util.HashSet;

public final class TemplateStore {
    /**
     * Holds at most 20 entries, since each entry weighs one.
     */
    public final EntryCache cache;
    public final Object lock;
    public static volatile TemplateStore instance;

    public TemplateStore() {
        this.lock = new Object();
        this.cache = new EntryCache(20);
    }

    public static TemplateStore getInstance() {
        if (instance == null) {
            synchronized (TemplateStore.class) {
                if (instance == null) {
                    instance = new TemplateStore();
                }
            }
        }
        return instance;
    }

    public final void removeFromCache(String id) {
        // Empty ids are ignored, and an empty cache is skipped without taking the lock.
        if (TextUtils.isEmpty(id) || this.cache.size() <= 0) {
            return;
        }
        synchronized (this.lock) {
            this.cache.remove(id);
        }
    }

    public final void save(TemplateEntry templateEntry) {
        if (templateEntry == null || TextUtils.isEmpty(templateEntry.id)) {
            return;
        }
        // Whether a row already exists for the id decides between update and insert, so a repeated
        // id updates the row rather than inserting another.
        MapCursor cursor = new MapCursor(DatabaseHelper.query(AppContextHolder.getContext(), "ugen_template", "id=?", new String[]{templateEntry.id}));
        boolean exists = cursor.getCount() > 0;
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", templateEntry.id);
        contentValues.put("md5", templateEntry.md5);
        contentValues.put("url", templateEntry.url);
        contentValues.put("data", templateEntry.data);
        contentValues.put("rit", templateEntry.rit);
        contentValues.put("update_time", templateEntry.updateTime);
        if (exists) {
            DatabaseHelper.update(AppContextHolder.getContext(), "ugen_template", contentValues, new String[]{templateEntry.id});
        } else {
            DatabaseHelper.insert(AppContextHolder.getContext(), "ugen_template", contentValues);
        }
        // The cache is updated after the table write, replacing any older entry under the same id.
        synchronized (this.lock) {
            this.cache.put(templateEntry.id, templateEntry);
        }
    }

    public final void deleteByIds(HashSet ids) {
        if (ids.isEmpty()) {
            return;
        }
        String[] idArray = (String[]) ids.toArray(new String[ids.size()]);
        if (idArray.length <= 0) {
            return;
        }
        // Each id is evicted from the cache before its row is deleted.
        for (String id : idArray) {
            removeFromCache(id);
            DatabaseHelper.delete(AppContextHolder.getContext(), "ugen_template", new String[]{id});
        }
    }
}
