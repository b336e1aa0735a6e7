// Stand-in for decode.BitmapDecoder, Pangle's (ByteDance) image loader (renamed): decodes bytes to a bitmap no larger than needed for the wanted size; only the members the bundled code calls.
package decode;

public class BitmapDecoder {
    public static final android.widget.ImageView.ScaleType DEFAULT_SCALE_TYPE = android.widget.ImageView.ScaleType.CENTER_INSIDE;
    public static final android.graphics.Bitmap.Config DEFAULT_CONFIG = android.graphics.Bitmap.Config.ARGB_8888;
    public final int width, height;
    public final android.widget.ImageView.ScaleType scaleType;
    public final android.graphics.Bitmap.Config config;
    public BitmapDecoder(int width, int height, android.widget.ImageView.ScaleType scaleType, android.graphics.Bitmap.Config config, int fetchPriority, int placeholder) { this.width = width; this.height = height; this.scaleType = scaleType; this.config = config; }
    public android.graphics.Bitmap decode(byte[] data) {
    android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
    options.inPreferredConfig = config;
    if (width > 0 && height > 0) {
    options.inJustDecodeBounds = true;
    android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
    int sample = 1;
    while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) sample *= 2;
    options.inSampleSize = sample;
    options.inJustDecodeBounds = false;
    }
    return android.graphics.BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
