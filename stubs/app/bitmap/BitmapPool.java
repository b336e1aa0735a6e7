// Stand-in for BitmapPool, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.bitmap;

public interface BitmapPool {
    default android.graphics.Bitmap get(int a0, int a1, android.graphics.Bitmap.Config a2) { return null; }
    default android.graphics.Bitmap getDirty(int a0, int a1, android.graphics.Bitmap.Config a2) { return null; }
    default void put(android.graphics.Bitmap a0) {}
    default void trimMemory(int a0) {}
    default void clearMemory() {}
}
