// Stand-in for T2.ValueUtils, the map helpers of the bundled AppLovin SDK (renamed; no served package holds it); only the members the bundled code calls.
package T2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ValueUtils {
    public static HashMap singletonMap(String key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void putStringIfValid(String key, String value, Map map) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    public static HashMap copyToHashMap(Map map) {
        return map == null ? new HashMap() : new HashMap(map);
    }
}
