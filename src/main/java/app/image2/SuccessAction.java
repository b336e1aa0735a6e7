/*
 * Delivers one result object, a Bitmap or raw bytes, to each request waiting under the same tag
 * key, then removes that tag's list. Each waiter gets its own ImageResult built from its own
 * active flag and retries count. With no list, only the current request's dispatcher receives the
 * result.
 */
package app.image2;

import api.ResultCallback2;
import app.image3.DispatchingListener;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import app.image3.ImageResult;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class SuccessAction extends RequestAction {

    public final Object result;

    @Override
    public final void handle(ImageRequest request) {
        String tag = request.getTagKey();
        ImageLoader loader = request.loader;
        ConcurrentHashMap<String, List<ImageRequest>> store = loader.requests;
        List<ImageRequest> requests = store.get(tag);
        if (requests == null) {
            // 没有排队的请求，只通知当前请求
            DispatchingListener listener = request.dispatcher;
            if (listener != null) {
                ImageResult imageResult = new ImageResult();
                imageResult.bitmap = result;
                imageResult.fromCache = request.active;
                imageResult.status = request.retries;

                listener.attach(imageResult);
            }
        } else {
            // Holding the list lock that QueueAction adds under keeps a new request from slipping
            // in between delivery and removal, where it would otherwise miss the result.
            synchronized (requests) {
                for (ImageRequest req : requests) {
                    // 通知同一 tag 下排队的每个请求
                    DispatchingListener listener = req.dispatcher;
                    if (listener != null) {
                        ImageResult imageResult = new ImageResult();
                        imageResult.bitmap = result;
                        imageResult.fromCache = req.active;
                        imageResult.status = req.retries;

                        listener.attach(imageResult);
                    }
                }
                requests.clear();
                store.remove(tag);
            }
        }
    }

    public SuccessAction(Object obj, ResultCallback2 callback, boolean isSvg) {
        this.result = obj;
    }

}
