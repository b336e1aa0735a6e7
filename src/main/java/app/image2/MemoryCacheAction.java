/*
 * Searches each in-memory store on the loader for a bitmap under the request tag, but only when
 * diskPolicy is 1 or 2. A hit succeeds at once. A miss, or any other policy, falls through to
 * DiskCacheFallbackAction.
 */
package app.image2;

import android.graphics.Bitmap;

import api.ReadableStore;
import app.image3.ImageLoader;
import app.image3.ImageRequest;

import java.util.Collection;

public final class MemoryCacheAction extends RequestAction {

    @Override
    public final void handle(ImageRequest request) {
        Bitmap memoryCache = null;

        // Any other policy, including 3, skips the memory lookup, so memoryCache stays null.
        if (request.diskPolicy == 2 || request.diskPolicy == 1) {
            ImageLoader loader = request.loader;
            Collection values = loader.ids.values();

            if (values != null) {
                for (Object value : values) {
                    memoryCache = (Bitmap) ((ReadableStore) value).get(request.tag);
                    if (memoryCache != null) {
                        // 如果从内存缓存中找到图片，直接返回
                        break;
                    }
                }
            }
        }

        RequestAction listener;
        if (memoryCache == null) {
            // 内存缓存未命中，进入磁盘缓存处理
            listener = new DiskCacheFallbackAction();
        } else {
            // 内存缓存命中，直接回调结果
            listener = new SuccessAction(memoryCache, null, false);
        }

        request.enqueue(listener);
    }

}
