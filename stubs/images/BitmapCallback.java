// Stand-in for BitmapCallback, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package images;

public interface BitmapCallback {
    default void onBitmap(android.graphics.Bitmap a0, transitions.ImageTransition a1) {}
}
