/*
 * Keeps template entries in an LRU cache where each entry weighs one, so capacity counts entries.
 */
package app.template.cache;

import android.util.LruCache;

public final class EntryCache extends LruCache<String, TemplateEntry> {
    @Override
    public final int sizeOf(String str, TemplateEntry templateEntry) {
        return 1;
    }

    public EntryCache(int i) {
        super(i);
    }
}
