/*
 * Decodes image bytes into a Bitmap sized and configured for the request and queues the success
 * step. It then stores the bitmap in the loader's in-memory store, keyed by the request tag. A
 * null bitmap or a thrown error becomes a fresh network fetch when no listener was given, or an
 * error step with code 1002 when one was.
 */
package app.image2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import api.CacheSpec;
import api.ResultCallback2;
import api.ValueStore;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import decode.BitmapDecoder;
import params.RequestParams;
import cache.CacheBuilder;
import cache.CacheEntry;
import cache.LruBuffer;

public final class BitmapDecodeAction extends RequestAction {

    public final byte[] data;

    /**
     * Cache paths in DiskCacheAction and DiskCacheFallbackAction pass null here and the network
     * path passes its response. A failed decode of cached bytes therefore refetches, while a
     * failed decode of downloaded bytes reports an error.
     */
    public final ResultCallback2 listener;

    @Override
    public final void handle(ImageRequest request) {
        ImageLoader loader = request.loader;

        // 默认的缩放类型
        ImageView.ScaleType scaleType = BitmapDecoder.DEFAULT_SCALE_TYPE;

        // 如果请求中没有指定位图配置，使用 BitmapDecoder 中的默认配置
        Bitmap.Config config = request.config;
        if (config == null) {
            config = BitmapDecoder.DEFAULT_CONFIG;
        }

        // 按请求的目标宽高等参数创建 BitmapDecoder
        BitmapDecoder bitmapDecoder = new BitmapDecoder(request.width, request.height, scaleType, config,
                request.fetchPriority, request.placeholder);

        // Becomes true only after the success step is queued; the catch block reads it to decide
        // whether to queue a failure.
        boolean successQueued = false;
        try {
            // 使用 BitmapDecoder 进行图片解码
            Bitmap bitmap = bitmapDecoder.decode(data);

            // 如果解码得到的 Bitmap 为空，进行失败处理
            if (bitmap == null) {
                if (listener == null) {
                    // 如果没有监听器，重新发起网络请求
                    request.enqueue(new NetworkFetchAction());
                } else {
                    // 如果有监听器，则创建错误处理任务
                    ErrorAction errorAction = new ErrorAction(1002, "decode failed bitmap null", null);
                    request.enqueue(errorAction);
                }
                // Returning here skips the cache write, so a null decode never stores anything in
                // memory.
                return;
            }

            // 创建成功回调任务
            ResultCallback2 actionListener = listener;
            RequestAction action = new SuccessAction(bitmap, actionListener, false);
            // Success is queued before the cache write, so an error thrown while caching is not
            // reported again by the catch block below.
            request.enqueue(action);
            successQueued = true;

            String tag = request.tag;
            CacheSpec cacheSpec = request.cacheSpec;
            if (cacheSpec == null) {
                // 使用默认的缓存规范
                cacheSpec = RequestParams.defaults;
            }
            // The store key is the cache spec's file rendered as a string, so requests sharing one
            // spec share one store. The default spec is used when the request has none.
            String key = ((RequestParams) cacheSpec).file.toString();

            // 从内存缓存中获取已有的缓存，如果没有则新建一个缓存条目
            ValueStore store = (ValueStore) loader.ids.get(key);
            // On first use of a key, a new entry bounded by an LRU buffer of the spec's maxEntries
            // is created and registered on the loader for later requests.
            if (store == null) {
                CacheBuilder builder = new CacheBuilder();
                builder.lruBuffer = new LruBuffer(((RequestParams) cacheSpec).maxEntries);
                store = new CacheEntry(builder);
                loader.ids.put(key, store);
            }

            // 将解码后的 Bitmap 存入内存缓存中
            store.put(tag, bitmap);
        } catch (Throwable e) {
            if (successQueued) {
                return;
            }
            // 捕获异常并构建失败信息
            String message = "decode failed:" + e.getMessage();

            // 失败时进行处理：
            if (listener == null) {
                // 如果没有监听器，重新发起网络请求
                request.enqueue(new NetworkFetchAction());
            } else {
                // 如果有监听器，则创建错误处理任务
                ErrorAction errorAction = new ErrorAction(1002, message, e);
                request.enqueue(errorAction);
            }
        }
    }

    public BitmapDecodeAction(byte[] data, ResultCallback2 listener) {
        this.data = data;
        this.listener = listener;
    }

}
