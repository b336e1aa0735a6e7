/*
 * Looks up the request url in each disk store registered on the loader, stopping at the first hit.
 * A hit is routed through DecodeRouter with no callback, so a later decode failure returns to the
 * network; a miss goes to the network directly.
 */
package app.image2;

import api.CacheSpec;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import cache.DiskCache;
import store.ByteStore;

import java.util.Collection;

public final class DiskCacheAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        String url = request.url;
        CacheSpec cacheSpec = request.cacheSpec;

        // 获取磁盘缓存并尝试获取图片数据
        ImageLoader loader = request.loader;
        loader.getDiskCache(cacheSpec);

        Collection values = loader.diskCaches.values();
        byte[] data = null;
        if (values != null) {
            for (Object store : values) {
                data = (byte[]) ((ByteStore) store).get(url);
                if (data != null) {
                    break;
                }
            }
        }
        // 如果从磁盘缓存中未找到数据，进行网络请求
        if (data == null) {
            request.enqueue(new NetworkFetchAction());
            return;
        }

        // 处理获取到的数据
        RequestHandler listener = new DecodeRouter(data, null);
        request.enqueue(listener);

        // 将数据写入磁盘缓存
        String key = url;
        CacheSpec spec = cacheSpec;
        byte[] result = data;
        // After the decode is queued, the bytes are also put into this spec's engine store under
        // the same url. DiskCacheFallbackAction checks that store first on later requests.
        DiskCache disk = (DiskCache) loader.getEngine(spec);
        disk.put(key, result);
    }

}
