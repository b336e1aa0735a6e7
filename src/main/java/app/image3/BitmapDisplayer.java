/*
 * Runnable that sets a bitmap on an ImageView. DispatchingListener posts it to the request's
 * main-looper handler, so the view update runs on that looper.
 */
package app.image3;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDisplayer implements Runnable {
    public final Bitmap bitmap;
    public final ImageView imageView;

    public BitmapDisplayer(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.imageView.setImageBitmap(this.bitmap);
    }
}
