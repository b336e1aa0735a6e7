// Stand-in for imaging.ImageFormatDetector, a Pangle (ByteDance) ad SDK internal (renamed); only the members the bundled code calls.
package imaging;

public class ImageFormatDetector {
    public static void closeQuietly(java.io.Closeable closeable) { if (closeable != null) { try { closeable.close(); } catch (java.io.IOException ignored) { } } }
    /** Whether the bytes are an SVG document: "<svg" within the first kilobyte. */
    public static boolean isSvg(byte[] data) { if (data == null) return false; String head = new String(data, 0, Math.min(data.length, 1024), java.nio.charset.StandardCharsets.UTF_8); return head.contains("<svg"); }
}
