/*
 * Checks the spec's engine store for the request url before the full disk scan. A hit is routed to
 * DecodeRouter with no callback; a miss moves on to DiskCacheAction.
 */
package app.image2;

import api.SecureStore;
import api.CacheSpec;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import cache.DiskCache;

public final class DiskCacheFallbackAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        // 获取与请求关联的缓存存储器
        ImageLoader imageLoader = request.loader;
        CacheSpec cacheSpec = request.cacheSpec;
        SecureStore cacheEngine = imageLoader.getEngine(cacheSpec);

        // 检查缓存中是否已存在此图片数据
        DiskCache diskCache = (DiskCache) cacheEngine;
        String key = request.url;
        byte[] cachedData = (byte[]) diskCache.get(key);

        // 如果未命中，则继续查找磁盘缓存
        RequestHandler listener = cachedData == null ? new DiskCacheAction() : new DecodeRouter(cachedData, null);
        request.enqueue(listener);
    }

}
