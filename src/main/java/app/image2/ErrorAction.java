/*
 * Reports a failure code, message and cause to each request waiting under the same tag key, then
 * drops that tag's list. The next request for the tag therefore starts a new lookup chain. If no
 * list exists, only the current request's dispatcher is told.
 */
package app.image2;

import app.image3.DispatchingListener;
import app.image3.ImageLoader;
import app.image3.ImageRequest;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class ErrorAction extends RequestAction {

    public final int errorCode;
    public final String message;
    public final Throwable error;

    @Override
    public final void handle(ImageRequest request) {
        String key = request.getTagKey();
        ImageLoader loader = request.loader;
        ConcurrentHashMap<String, List<ImageRequest>> store = loader.requests;
        List<ImageRequest> requests = store.get(key);
        if (requests == null) {
            // 没有排队的请求，只通知当前请求
            DispatchingListener listener = request.dispatcher;
            if (listener != null) {
                listener.log(errorCode, message, error);
            }
        } else {
            // Locks the same list object QueueAction adds under, so no request can join while the
            // waiters are being notified and cleared.
            synchronized (requests) {
                for (ImageRequest req : requests) {
                    // 通知同一 tag 下排队的每个请求
                    DispatchingListener listener = req.dispatcher;
                    if (listener != null) {
                        listener.log(errorCode, message, error);
                    }
                }
                requests.clear();
                // With the key gone, the next QueueAction for this tag creates a new list and
                // starts CacheCheckAction again.
                store.remove(key);
            }
        }
    }

    public ErrorAction(int code, String message, Throwable error) {
        this.errorCode = code;
        this.message = message;
        this.error = error;
    }

}
