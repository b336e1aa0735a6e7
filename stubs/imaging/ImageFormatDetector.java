// Stand-in for imaging.ImageFormatDetector, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package imaging;

public class ImageFormatDetector {
    public static void closeQuietly(java.io.Closeable closeable) { if (closeable != null) { try { closeable.close(); } catch (java.io.IOException ignored) { } } }
}
