/*
 * Routes raw image bytes by the request's diskPolicy: to a bitmap decode, to a direct success
 * carrying the raw bytes, or to a failure step. Image detection uses a bounds-only BitmapFactory
 * pass, which reads the header without allocating pixels.
 */
package app.image2;

import imaging.ImageFormatDetector;

import android.graphics.BitmapFactory;

import api.ResultCallback2;
import app.image3.ImageRequest;

public final class DecodeRouter implements RequestHandler {

    public final byte[] data;

    public final ResultCallback2 listener;

    @Override
    public final void handle(ImageRequest request) {
        RequestAction action;
        int policy = request.diskPolicy;
        byte[] data = this.data;
        // The byte count is stored in retries, and SuccessAction later reports it as the result
        // status.
        request.retries = data.length;
        ResultCallback2 callback = this.listener;
        // 2：必须解码为位图；3：直接返回原始数据；其余：能解码则解码，否则返回原始数据
        switch (policy) {
            // Policy 3 never decodes; the bytes are delivered exactly as received.
            case 3:
                action = new SuccessAction(data, callback, ImageFormatDetector.isSvg(data));
                break;
            case 2: {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                // BitmapFactory leaves outWidth at -1 when the header is not a format it can
                // decode, for example SVG text, so a positive width means real bitmap data.
                if (options.outWidth > 0) {
                    action = new BitmapDecodeAction(data, callback);
                } else {
                    // Bytes from a cache carry a null callback and are refetched from the network;
                    // bytes from the network report error 1001.
                    if (callback == null) {
                        action = new NetworkFetchAction();
                    } else {
                        action = new ErrorAction(1001, "not image format", null);
                    }
                }
                break;
            }
            // For any other policy, SVG data and undecodable bytes succeed as raw data, and only
            // decodable bitmaps go through BitmapDecodeAction.
            default:
                boolean isSvg = ImageFormatDetector.isSvg(data);
                if (isSvg) {
                    action = new SuccessAction(data, callback, isSvg);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    if (options.outWidth > 0) {
                        action = new BitmapDecodeAction(data, callback);
                    } else {
                        action = new SuccessAction(data, callback, isSvg);
                    }
                }
                break;
        }
        request.enqueue(action);
    }

    public DecodeRouter(byte[] data, ResultCallback2 listener) {
        this.data = data;
        this.listener = listener;
    }

}
