// Stand-in for app.entry.CacheEntry, an ad-log entry of the bundled Pangle (ByteDance) ad SDK (renamed; no served package
// holds it): the id, channel, status and JSON form that app/cache/DatabaseHolder.writeRecords stores.
package app.entry;

import org.json.JSONObject;

public interface CacheEntry {
    String getId();

    int getChannel();

    int getStatus();

    JSONObject toJson();
}
