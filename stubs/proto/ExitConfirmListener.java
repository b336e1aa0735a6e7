// Stand-in for a renamed protobuf-lite wearable DataMap field value message, used by app/util3/AppUtils.kt.
package proto;

public class ExitConfirmListener {
    public static final ExitConfirmListener DEFAULT = new ExitConfirmListener();
    public static final ExitConfirmListener defaultInstance = DEFAULT;

    public int valueCase = 14;
    public DownloadConfirmListener value;

    /** Method 5 makes a new builder. */
    public Object dynamicMethod(int method, Object arg) {
        if (method != 5) throw new UnsupportedOperationException();
        return new ShowPrayerClickListener();
    }

    public int getKind() { return valueCase; }
    public int typeCode() { return valueCase; }
    public DownloadConfirmListener getPayload() { return value; }
}
