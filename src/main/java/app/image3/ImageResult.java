/*
 * Mutable load result. A transformation replaces bitmap and keeps the original in previousBitmap.
 */
package app.image3;

public final class ImageResult implements api.ImageResult {
    public int status;
    public Object bitmap;
    public Object previousBitmap;
    public boolean fromCache;

}
