// Stand-in for transforms.BitmapTransformer, Pangle's (ByteDance) image loader (renamed): a bitmap transformation; only the members the bundled code calls.
package transforms;

public interface BitmapTransformer extends api.Transformation2 {
    android.graphics.Bitmap transform(android.graphics.Bitmap source);
}
