/*
 * Plain holder for loader settings. ImageLoader reads its cache spec and its request factory, and
 * the factory selects a shared executor.
 */
package app.image3;

import api.CacheProvider;
import api.CacheSpec;
import api.RequestFactory;
import api.StoreProvider;

/**
 * 图片加载器配置：缓存配置、请求工厂与解码器。
 */
public final class ImageConfig implements CacheProvider {

    public StoreProvider decoder;
    public CacheSpec cache;
    public RequestFactory requestFactory;

}
