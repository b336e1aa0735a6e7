// Stand-in for a renamed protobuf-lite wearable DataMap entry message, used by app/util3/AppUtils.kt.
package proto;

public class DataMapEntry {
    public static final DataMapEntry defaultInstance = new DataMapEntry();

    public String key = "";
    public DataMapFieldValue value;

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        if (method != 5) throw new UnsupportedOperationException();
        return new DataMapEntryBuilder();
    }
}
