/*
 * Keeps running call statistics per response code in one static map shared by all callers: a call
 * count, the total time and the largest single time.
 */
package app.network2;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RequestStats {
    public static final ConcurrentHashMap statsByCode = new ConcurrentHashMap<>();

    public static final void recordCall(int responseCode, long encodingTime) {
        ConcurrentHashMap map = statsByCode;
        Integer key = responseCode;
        Object existing = map.get(key);
        // The first call for a code creates a new entry. Example: an entry holding count 1, total
        // 30 and max 30 becomes 2, 80 and 50 after recordCall(code, 50).
        ModeChangeListener item = (ModeChangeListener) (existing == null ? new ModeChangeListener() : existing);
        item.count++;
        item.totalTime += encodingTime;
        item.maxTime = Math.max(encodingTime, item.maxTime);
        map.put(key, item);
    }
}
