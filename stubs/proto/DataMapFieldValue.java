// Stand-in for a renamed protobuf-lite wearable DataMap field value message, used by app/util3/AppUtils.kt.
package proto;

public class DataMapFieldValue {
    public static final DataMapFieldValue DEFAULT = new DataMapFieldValue();
    public static final DataMapFieldValue defaultInstance = DEFAULT;

    public int valueCase = 14;
    public DataMapTypedValue value;

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        if (method != 5) throw new UnsupportedOperationException();
        return new DataMapFieldValueBuilder();
    }

    public int getKind() { return valueCase; }
    public int typeCode() { return valueCase; }
    public DataMapTypedValue getPayload() { return value; }
}
