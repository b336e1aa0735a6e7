package app.cache;

import android.content.Context;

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
}
