// Stand-in for BitmapDecoder, the bounded bitmap decoder of the Pangle (ByteDance) ad SDK's image loader (renamed); only the members the bundled code calls.
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class BitmapDecoder {
    public final int maxWidth, maxHeight, targetWidth, targetHeight;
    public final ImageView.ScaleType scaleType;
    public final Bitmap.Config config;

    public BitmapDecoder(int maxWidth, int maxHeight, ImageView.ScaleType scaleType, Bitmap.Config config, int targetWidth, int targetHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.scaleType = scaleType;
        this.config = config;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    /** Decodes the bytes, sampled down by powers of two while both sides stay above the bounds; null when they are no image. */
    public Bitmap decode(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        while (maxWidth > 0 && maxHeight > 0 && options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
