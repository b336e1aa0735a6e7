// Stand-in for a renamed protobuf-lite wearable DataMap typed value message, used by app/util3/AppUtils.kt.
package proto;

import java.util.List;

public class DataMapTypedValue {
    public static final DataMapTypedValue DEFAULT = new DataMapTypedValue();
    public static final DataMapTypedValue defaultInstance = DEFAULT;

    public String stringValue = "";
    public int intValue;
    public long longValue, assetIndex;
    public double doubleValue;
    public float floatValue;
    public boolean boolValue;
    public byte byteValue;
    public ByteString bytesValue = ByteString.EMPTY;
    public List<String> stringList = new ProtoList<>();
    public LongList longList = new LongList(new long[0], 0, false);
    public FloatList floatList = new FloatList(new float[0], 0, false);
    public List<DataMapEntry> entryList = new ProtoList<>();
    public List<DataMapFieldValue> valueList = new ProtoList<>();

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        // Any method code other than 5 throws here, unlike a generated protobuf-lite message,
        // which answers each of its method codes.
        if (method != 5) throw new UnsupportedOperationException();
        return new DataMapTypedValueBuilder();
    }

    public ByteString getBytes() { return bytesValue; }
    public boolean getBooleanValue() { return boolValue; }
    public List<DataMapEntry> getEntries() { return entryList; }
    public List<DataMapFieldValue> getItems() { return valueList; }
}
