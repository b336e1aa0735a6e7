/*
 * Wraps a request's caller-supplied LogSink and decides where its callbacks run. For requests with
 * priority 5, errors and results are posted to the request's main-looper handler; otherwise they
 * are forwarded on the calling thread. On success it also shows the bitmap on the tagged view and
 * applies the request's transformation before passing the result on.
 */
package app.image3;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import api.LogSink;
import api.Transformation2;

import transforms.BitmapTransformer;

public final class DispatchingListener implements LogSink {
    public final ImageRequest request;
    public final LogSink listener;

    public DispatchingListener(ImageRequest request, LogSink listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void log(int code, String message, Throwable error) {
        ImageRequest request = this.request;
        // Priority 5 means delivery through the main-thread handler.
        if (request.priority == 5) {
            request.handler.post(new ErrorNotifier(this, code, message, error));
            return;
        }
        LogSink listener = this.listener;
        if (listener != null) {
            listener.log(code, message, error);
        }
    }

    @Override
    public final void attach(api.ImageResult result) {
        ImageView imageView = (ImageView) request.imageViewRef.get();
        Handler handler = request.handler;
        // The view's tag must still equal this request's tag, so a view reused by a newer request
        // is not overwritten. A diskPolicy of 3 skips display.
        if (imageView != null && request.diskPolicy != 3) {
            Object tag = imageView.getTag(1094453505);
            if (tag != null && tag.equals(request.tag)) {
                Object obj = ((ImageResult) result).bitmap;
                if (obj instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) obj;
                    // Posted before the transformation below, so the view gets the untransformed
                    // bitmap.
                    handler.post(new BitmapDisplayer(imageView, bitmap));
                }
            }
        }
        try {
            Transformation2 transformer = request.transformation;
            if (transformer != null && ((ImageResult) result).bitmap instanceof Bitmap) {
                Object obj = ((ImageResult) result).bitmap;
                Bitmap source = (Bitmap) obj;
                Bitmap transformed = ((BitmapTransformer) transformer).transform(source);
                if (transformed != null) {
                    ImageResult imageResult = (ImageResult) result;
                    Object o = imageResult.bitmap;
                    // The original bitmap is kept in previousBitmap. If the transform fails, the
                    // result is left unchanged.
                    imageResult.previousBitmap = o;
                    imageResult.bitmap = transformed;
                }
            }
        } catch (Throwable e) {
        }

        if (request.priority == 5) {
            // Posted at the front of the queue, so the success callback runs before messages
            // already waiting, including the display runnable posted above.
            handler.postAtFrontOfQueue(new SuccessNotifier(this, result));
            return;
        }
        LogSink callback = this.listener;
        if (callback != null) {
            callback.attach(result);
        }
    }
}
