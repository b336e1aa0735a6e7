/*
 * Downloads the request's cacheKey address through the loader's fetcher and routes a 200
 * response's bytes to DecodeRouter, then schedules the cache writes. Any other status becomes an
 * ErrorAction carrying the response's status and message, and a thrown error becomes code 1004.
 * The response event itself is handed to DecodeRouter as the callback, which makes later decode
 * failures report errors instead of refetching.
 */
package app.image2;

import api.CacheProvider;
import api.CacheSpec;
import api.StoreProvider;
import app.milavia.MilaViaConfigProvider;
import app.image3.ImageConfig;
import app.image3.ImageLoader;
import app.image3.ImageRequest;
import network.AdEvent;
import network.AdRequest;
import params.RequestParams;
import cache.DiskCache;
import remoteapi.ServiceHub;

import java.util.concurrent.ExecutorService;

public final class NetworkFetchAction extends RequestAction {

    @Override
    public final void handle(ImageRequest imageRequest) {
        // 获取图片加载器的请求发送器
        ImageLoader loader = imageRequest.loader;
        StoreProvider decoder = loader.decoder;
        CacheProvider config = loader.config;
        // The fetcher is resolved once and kept on the loader: first the loader's own, then the
        // config's, then a new MilaViaConfigProvider(0).
        if (decoder == null) {
            // 如果没有配置，使用默认的请求发送器
            decoder = ((ImageConfig) config).decoder;
            // 如果配置也为空，使用默认的 MilaViaConfigProvider
            if (decoder == null) {
                decoder = new MilaViaConfigProvider(0);
            }
            loader.decoder = decoder;
        }

        // 发起网络请求
        imageRequest.active = false;
        try {
            String uri = imageRequest.cacheKey;
            AdRequest request = new AdRequest();
            request.url = uri;
            request.noCache = false;
            request.noRetry = false;
            AdEvent event = decoder.fetch(request);

            if (event.statusCode == 200) {
                // 请求成功，处理返回内容
                byte[] payload = (byte[]) event.payload;
                DecodeRouter listener = new DecodeRouter(payload, event);
                imageRequest.enqueue(listener);

                // 存入缓存
                String key = imageRequest.url;
                CacheSpec cacheSpec = imageRequest.cacheSpec;
                // The engine write is gated by memoryCacheEnabled, while the write in
                // CacheWriteTask is gated by diskCacheEnabled, so each store is written
                // independently.
                if (cacheSpec != null && ((RequestParams) cacheSpec).memoryCacheEnabled) {
                    ((DiskCache) loader.getEngine(cacheSpec)).put(key, payload);
                }
                ExecutorService executor = loader.getExecutor();
                CacheWriteTask task = new CacheWriteTask(cacheSpec, loader, imageRequest, key, payload);
                // The disk write runs on the loader's executor, so the bytes may reach disk after
                // the decode step has already finished.
                executor.submit(task);
            } else {
                // 请求失败，创建错误处理任务
                if (loader.scheduler == null) {
                    loader.scheduler = new ServiceHub();
                }
                AdEvent response = event;
                String message = response.toString();
                Object obj = response.payload;
                // A Throwable payload is passed on as the cause; any other payload leaves the
                // cause null.
                Throwable cause = obj instanceof Throwable ? (Throwable) obj : null;
                int statusCode = response.statusCode;
                String responseStr = response.message;
                ErrorAction errorAction = new ErrorAction(statusCode, responseStr, cause);
                imageRequest.enqueue(errorAction);
            }
        } catch (Throwable throwable) {
            // 如果请求或结果处理过程出现异常，调用 ErrorAction 处理
            imageRequest.enqueue(new ErrorAction(1004, "net request failed!", throwable));
        }
    }

}
