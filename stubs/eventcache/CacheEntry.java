// Stand-in for CacheEntry, an entry of the Pangle (ByteDance) ad SDK's analytics event cache (renamed); only the members the bundled code implements. No event reaches a network.
package eventcache;

import app.event.EventSource;
import org.json.JSONObject;

public interface CacheEntry {
    String getLocalId();
    JSONObject getEvent();
    byte getPriority();
    byte getState();
    EventSource getSource();
    byte getType();
    int getChannel();
    void setTimestamp(long timestamp);
    String toJsonString();
}
