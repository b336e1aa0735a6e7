// Stand-in for a renamed wearable DataMap being filled, used by app/util3/AppUtils.kt.
package bundle;

public class DataBundle {
    public final java.util.HashMap<String, Object> map = new java.util.HashMap<>();

    public void putValue(long value, String key) { map.put(key, value); }
}
