/*
 * Holds an ImageLoader in a volatile field so other threads see it once it is set.
 */
package app.image3;

public final class ImageLoaderHolder {
    public volatile ImageLoader loader;
}
