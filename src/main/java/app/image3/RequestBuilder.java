/*
 * Collects request settings. load builds an ImageRequest from them and submits a RequestRunnable
 * to the loader's executor, reporting setup failures through the request's dispatcher.
 */
package app.image3;

import android.graphics.Bitmap;

import api.LoadRequest;
import api.LogSink;
import api.Transformation2;

import java.util.concurrent.ExecutorService;

/**
 * 图片加载请求参数。
 */
public final class RequestBuilder implements LoadRequest {
    public ImageLoader loader;
    public String url;
    public LogSink listener;
    public String tag;
    public int priority;
    public int width;
    public int height;
    public Bitmap.Config bitmapConfig;
    public Transformation2 transformation;
    public int placeholderResId;
    public int memoryPolicy;
    public int errorResId;

    /**
     * 创建请求并提交到加载器线程池；加载器未初始化时回调 1005 错误。
     */
    public final ImageRequest load(LogSink listener) {
        // Must be stored before the ImageRequest is built, because its constructor wraps
        // builder.listener in the dispatcher.
        this.listener = listener;
        ImageRequest request = new ImageRequest(this);
        ImageLoader loader = request.loader;
        try {
            if (loader == null) {
                if (request.dispatcher != null) {
                    request.dispatcher.log(1005, "not init !", null);
                    return request;
                }
            } else {
                ExecutorService service = loader.getExecutor();
                RequestRunnable runnable = new RequestRunnable(request);
                // The Future is kept on the request. If the executor is null, nothing is submitted
                // and future stays null.
                if (service != null) request.future = service.submit(runnable);
            }
        } catch (Exception e) {
            if (request.dispatcher != null) {
                // Any exception from getting the executor or submitting is reported as code 1005
                // with its message. The request is still returned.
                request.dispatcher.log(1005, e.getMessage(), null);
            }
        }
        return request;
    }
}
