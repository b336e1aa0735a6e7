// Stand-in for app.cache.CacheEntry, a cached stats entry of the bundled ad SDK (renamed by the shrinker) that
// app/stats/dispatch/StatsSendTask batches: its size and its JSON form.
package app.cache;

import org.json.JSONObject;

public interface CacheEntry {
    int getLength();

    JSONObject toJson();
}
