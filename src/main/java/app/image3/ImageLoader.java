/*
 * Owns the per-directory caches and the executor that runs image requests. The constructor
 * publishes a default cache spec into the static RequestParams.defaults. getEngine, getDiskCache
 * and ImageRequest fall back to that default when no spec is given. Memory engines and disk caches
 * are created lazily and reused per cache directory path. getExecutor picks a shared pool when a
 * request factory is configured, or a small local pool otherwise. getDiskCache calls getExecutor,
 * so the disk cache is opened with the same executor that loads use.
 */
package app.image3;

import android.content.Context;

import api.CacheProvider;
import api.CacheSpec;
import api.SecureStore;
import api.StoreProvider;
import api.WritableStore;

import app.util.ThreadConfig;

import store.ByteStore;
import diskstore.FileCache;

import params.RequestParams;

import imagepool.PoolDefaults;
import imagepool.RejectPolicy;
import keycache.WeakCache;

import cache.DiskCache;
import memcache.SizedCache;

import remoteapi.ServiceHub;

import threadpool.MonitoredThreadPool;

import threads.ExecutorHolder;
import threads.NamedThreadFactory;
import threads.PoolBuilder;
import threads.RejectionHandler;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 图片加载器核心实现，管理内存缓存、磁盘缓存和执行器。
 */
public final class ImageLoader {

    public final ConcurrentHashMap requests = new ConcurrentHashMap();

    public final CacheProvider config;

    public final HashMap ids = new HashMap();

    public ServiceHub scheduler;

    /** 内存缓存引擎映射（key: 缓存目录 File.toString）。 */
    public final HashMap engines = new HashMap();

    /** 磁盘缓存映射（key: 缓存目录 File.toString）。 */
    public final HashMap diskCaches = new HashMap();

    public WeakCache executorFactory;

    public StoreProvider decoder;
    public ThreadPoolExecutor executor;

    /**
     * 创建图片加载器。
     * <p>未配置缓存时，默认缓存目录为 cacheDir/image。
     * @param context 上下文，用于获取缓存目录
     * @param config 加载器配置
     */
    public ImageLoader(Context context, CacheProvider config) {
        this.config = config;
        // The cast assumes the config is an ImageConfig. The default is static and shared, so the
        // most recently constructed loader sets it for all later requests.
        CacheSpec cacheConfig = ((ImageConfig) config).cache;
        if (cacheConfig != null) {
            RequestParams.defaults = cacheConfig;
        } else {
            RequestParams.defaults = RequestParams.of(new File(context.getCacheDir(), "image"));
        }
    }

    /**
     * 获取指定缓存配置的内存缓存引擎。
     * <p>以 {@code spec.file.toString()} 为 key 缓存引擎实例。
     * @param spec 缓存配置，为 null 时使用默认配置
     * @return 内存缓存引擎
     */
    public final SecureStore getEngine(CacheSpec spec) {
        // Entries are keyed by directory path, so two specs with the same directory share the
        // first engine created, with that spec's size. For example, a second spec for
        // cacheDir/image with a larger size still gets the original SizedCache.
        RequestParams p = (RequestParams) (spec == null ? RequestParams.defaults : spec);
        String key = p.file.toString();
        SecureStore engine = (SecureStore) engines.get(key);
        if (engine == null) {
            int cacheSize = p.size;
            DiskCache memoryCache = new DiskCache();
            engine = memoryCache;
            memoryCache.cache = new SizedCache(cacheSize);
            engines.put(key, engine);
        }
        return engine;
    }

    /**
     * 获取指定缓存配置的磁盘缓存。
     * @param spec 缓存配置，为 null 时使用默认配置
     * @return 磁盘缓存
     */
    public final WritableStore getDiskCache(CacheSpec spec) {
        RequestParams p = (RequestParams) (spec == null ? RequestParams.defaults : spec);
        String key = p.file.toString();
        WritableStore diskCache = (WritableStore) diskCaches.get(key);
        if (diskCache == null) {
            File file = p.file;
            long maxSize = p.diskSize;
            ExecutorService service = getExecutor();
            ByteStore store = new ByteStore();
            diskCache = store;
            try {
                // If opening throws IOException, the ByteStore is still stored without its cache
                // field set. Later calls for that directory return it without reopening.
                store.cache = FileCache.open(file, maxSize, service);
            } catch (IOException e) {
                e.toString();
            }
            diskCaches.put(key, diskCache);
        }
        return diskCache;
    }

    /**
     * 获取图片加载所用的线程池。
     * <p>配置了 requestFactory 时优先使用共享池（监控线程池或计算池），
     * 否则使用本地回退池（1-2 线程）。
     * @return 线程池
     */
    public final ExecutorService getExecutor() {
        // A configured request factory selects a shared pool. If that resolves to null, control
        // falls through to the loader's own pool below.
        if (((ImageConfig) this.config).requestFactory != null) {
            ThreadPoolExecutor pool;
            if (ThreadConfig.isMonitored()) {
                MonitoredThreadPool monitored = ThreadConfig.pool;
                pool = monitored;
                // Double-checked under the ThreadConfig lock so only one thread replaces the pool.
                // A failed rebuild keeps the old pool, which is re-read inside the lock.
                if (ThreadConfig.needsRebuild(monitored)) {
                    synchronized (ThreadConfig.class) {
                        if (ThreadConfig.needsRebuild(ThreadConfig.pool)) {
                            try {
                                ThreadConfig.pool = ThreadConfig.createPool("image", ThreadConfig.pool);
                            } catch (Throwable e) {
                                e.getMessage();
                            }
                        }
                        pool = ThreadConfig.pool;
                    }
                }
            } else {
                // Built once per process with double-checked locking: 3 core threads, up to 10
                // threads, and a 20-second keep-alive. Core threads may time out, so an idle pool
                // holds no threads.
                if (ExecutorHolder.computationPool == null) {
                    synchronized (ExecutorHolder.class) {
                        if (ExecutorHolder.computationPool == null) {
                            PoolBuilder builder = new PoolBuilder();
                            builder.name = "computation";
                            builder.corePoolSize = 3;
                            builder.maximumPoolSize = 10;
                            builder.keepAliveTime = 20L;
                            builder.unit = TimeUnit.SECONDS;
                            builder.workQueue = new PriorityBlockingQueue<>();
                            builder.rejectionHandler = new RejectionHandler();
                            builder.threadFactory = new NamedThreadFactory(10, "computation");
                            (ExecutorHolder.computationPool = builder.build()).allowCoreThreadTimeOut(true);
                        }
                    }
                }
                pool = ExecutorHolder.computationPool;
            }
            if (pool != null) return pool;
        }
        // Local fallback pool with 1 core thread, 2 maximum threads and a keep-alive of 30 in
        // PoolDefaults.unit. It is created lazily and then reused by this loader.
        if (executor == null) {
            TimeUnit unit = PoolDefaults.unit;
            ThreadPoolExecutor fallback = new ThreadPoolExecutor(1, 2, 30L, unit, new LinkedBlockingQueue(),
                    new RejectPolicy());
            fallback.allowCoreThreadTimeOut(true);
            executor = fallback;
        }
        return executor;
    }

}
