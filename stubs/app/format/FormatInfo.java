// Stand-in for FormatInfo, an ExoPlayer internal (bundled copy, renamed); only the members the bundled code calls.
package app.format;

public class FormatInfo implements com.google.android.exoplayer2.Bundleable {
    public static Object DEFAULT = new app.format.FormatInfo();
    public static String KEY_PRIMARY = "0";
    public static String KEY_SECONDARY = "2";
    public static String KEY_TERTIARY = "3";
    public static String KEY_DATA = "1";
    public int primary;
    public byte[] data;
    public int secondary;
    public int tertiary;
    public FormatInfo() {}
    public FormatInfo(int a0, byte[] a1, int a2, int a3) { primary = a0; data = a1; secondary = a2; tertiary = a3; }
    public android.os.Bundle toBundle() { android.os.Bundle b = new android.os.Bundle(); b.putInt(KEY_PRIMARY, primary); b.putByteArray(KEY_DATA, data); b.putInt(KEY_SECONDARY, secondary); b.putInt(KEY_TERTIARY, tertiary); return b; }
}
