// Stand-in for a renamed protobuf-lite wearable DataMap typed value message, used by app/util3/AppUtils.kt.
package proto;

import java.util.List;

public class DownloadConfirmListener {
    public static final DownloadConfirmListener DEFAULT = new DownloadConfirmListener();
    public static final DownloadConfirmListener defaultInstance = DEFAULT;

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
    public List<BookmarkAdapter> entryList = new ProtoList<>();
    public List<ExitConfirmListener> valueList = new ProtoList<>();

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        if (method != 5) throw new UnsupportedOperationException();
        return new OptionClickHandler();
    }

    public ByteString getBytes() { return bytesValue; }
    public boolean getBooleanValue() { return boolValue; }
    public List<BookmarkAdapter> getEntries() { return entryList; }
    public List<ExitConfirmListener> getItems() { return valueList; }
}
