/*
 * When no tag was supplied, derives the request's tag and url as hashes, memoizing each hash in a
 * weak map kept on the loader. It then always hands the request to QueueAction. A request that
 * already has a tag skips hashing and keeps its url untouched.
 */
package app.image2;

import android.text.TextUtils;
import android.widget.ImageView;

import app.image3.ImageLoader;
import app.image3.ImageRequest;
import keycache.WeakCache;
import hashing.HashUtils;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class CacheKeyAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        // 如果没有tag，也就是没传，那就构造一个
        if (TextUtils.isEmpty(request.tag)) {
            ImageLoader loader = request.loader;
            // The key map is created lazily by the first request that needs a tag and reused by
            // every later one.
            if (loader.executorFactory == null) {
                WeakCache cache = new WeakCache();
                cache.entries = new WeakHashMap<>();
                loader.executorFactory = cache;
            }
            WeakCache keyGenerator = loader.executorFactory;

            // 由请求地址、目标宽高和位图配置拼出 tag 的原始串，再取其哈希
            String cacheKey = request.cacheKey;
            // For cacheKey "a", width 100, height 50 and config ARGB_8888, the raw string is
            // a#width=100#height=50#scaletype=null#bitmapConfig=ARGB_8888. A null config prints as
            // null.
            String rawTag = new StringBuilder(cacheKey).append("#width=").append(request.width).append("#height=")
                    .append(request.height).append("#scaletype=null#bitmapConfig=").append(request.config)
                    .toString();
            // Raw tag strings and plain cache keys share one WeakHashMap. An entry may disappear
            // once its key string is no longer referenced; that only costs a fresh hash.
            WeakHashMap tagHashes = keyGenerator.entries;
            String key = (String) tagHashes.get(rawTag);
            if (key == null) {
                key = HashUtils.hash(rawTag);
                tagHashes.put(rawTag, key);
            }

            // 如果请求关联了 ImageView，将生成的 key 设为其 Tag
            Reference<ImageView> imageViewRef = request.imageViewRef;
            if (imageViewRef != null && imageViewRef.get() != null) {
                imageViewRef.get().setTag(1094453505, key);
            }

            // 设置最终生成的 Tag 和 URL
            request.tag = key;
            WeakHashMap urlHashes = keyGenerator.entries;
            String url = (String) urlHashes.get(cacheKey);
            if (url == null) {
                url = HashUtils.hash(cacheKey);
                urlHashes.put(cacheKey, url);
            }
            // The url hashes the cache key alone, so the same address at different sizes shares
            // one url, which the disk steps use. The tag still differs per size and config.
            request.url = url;
        }
        request.enqueue(new QueueAction());
    }

}
