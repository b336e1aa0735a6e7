/*
 * Groups requests by tag key so that one lookup chain serves every request for the same image.
 * Each request joins its tag's list, and only the one that finds the list empty starts the chain
 * with CacheCheckAction. Later joiners wait until SuccessAction or ErrorAction notifies the whole
 * list and removes it.
 */
package app.image2;

import app.image3.ImageLoader;
import app.image3.ImageRequest;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 传进来的图片请求，加入请求队列
 */
public final class QueueAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        String tag = request.getTagKey();
        ImageLoader loader = request.loader;
        ConcurrentHashMap<String, List<ImageRequest>> store = loader.requests;
        List<ImageRequest> list;
        // The store lock covers the lookup and the first put; the add happens under the list lock.
        synchronized (store) {
            list = store.get(tag);
            if (list == null) {
                list = new LinkedList<>();
                store.put(tag, list);
            }
        }
        synchronized (list) {
            list.add(request);
            store.put(tag, list);
            if (list.size() <= 1) {
                request.enqueue(new CacheCheckAction());
            }
        }
    }

}
