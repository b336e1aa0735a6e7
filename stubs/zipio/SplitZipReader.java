// Stand-in for SplitZipReader, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipio;

public class SplitZipReader extends zipio.BitmapGradientDrawable {
    public zipio.SplitZipSource source;
    public SplitZipReader() {}
}
