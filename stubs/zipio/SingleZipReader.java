// Stand-in for SingleZipReader, a zip4j internal (bundled library copy, renamed); only the members the bundled code calls.
package zipio;

public class SingleZipReader extends zipio.BitmapGradientDrawable {
    public Object currentSplitNumber;
    public Object singleByte;
    public Object randomAccessFile;
    public Object file;
    public Object splitArchive;
    public Object lastSplitNumber;
    public SingleZipReader() {}
}
