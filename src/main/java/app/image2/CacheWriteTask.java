/*
 * Runnable that writes fetched bytes into the loader's disk cache for the request's spec, but only
 * when the spec it was given enables disk caching. NetworkFetchAction submits it to the loader's
 * executor, so the write runs apart from the request steps.
 */
package app.image2;

import api.CacheSpec;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import params.RequestParams;
import store.ByteStore;

public final class CacheWriteTask implements Runnable {

    // 缓存规范（CacheSpec），决定是否写入磁盘缓存
    public final CacheSpec cache;

    // 图片加载器，提供缓存存储
    public final ImageLoader dispatcher;

    // 原始的图片请求对象，包含加载的图片信息和相关配置
    public final ImageRequest request;

    // 缓存的键，用于唯一标识某个缓存条目
    public final String key;

    // 要缓存的字节数据（图片的字节表示）
    public final byte[] data;

    @Override
    public final void run() {
        // The enable check reads the spec passed to the constructor, while the target store is
        // looked up from request.cacheSpec. NetworkFetchAction passes the same object for both.
        CacheSpec cacheSpec = cache;
        // 检查磁盘缓存是否启用
        if (((RequestParams) cacheSpec).diskCacheEnabled) {
            // 如果启用，则将字节数据写入磁盘缓存
            ((ByteStore) dispatcher.getDiskCache(request.cacheSpec)).put(key, data);
        }
    }

    public CacheWriteTask(CacheSpec cacheSpec, ImageLoader loader, ImageRequest request, String key, byte[] data) {
        this.cache = cacheSpec;
        this.dispatcher = loader;
        this.request = request;
        this.key = key;
        this.data = data;
    }

}
