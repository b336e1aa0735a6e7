package app.cache;

import android.content.Context;

import app.core.AppContext;

public final class CacheManager extends BaseHolder {
    public static volatile CacheManager instance;

    /**
     * Double-checked singleton; the context is only read here and is never stored.
     */
    public static CacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    CacheManager cacheManager = new CacheManager();
                    try {
                        context.getApplicationContext();
                        if (cacheManager.store == null) {
                            cacheManager.store = new DatabaseHolder(cacheManager);
                        }
                    } catch (Throwable unused) {
                    }
                    // Published even if store setup threw, so store can be null.
                    instance = cacheManager;
                }
            }
        }
        return instance;
    }

    /**
     * The instance, set up with the SDK's application context as getInstance(Context) does.
     */
    public static CacheManager getInstance() {
        return getInstance(AppContext.get().context);
    }

    /**
     * Whether the session's ad was served from this cache (EventPayload reports it as "usecache").
     * The cache holds the SDK's logs and no ad material: no ad loads in this app, so none was.
     */
    public boolean isCached(Object session) {
        return false;
    }
}
