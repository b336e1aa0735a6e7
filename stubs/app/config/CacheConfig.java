// Stand-in for app.config.CacheConfig, a constant holder of the bundled Pangle (ByteDance) ad SDK (renamed; no served
// package holds it): the ad-log schema version that app/cache/DatabaseHolder reads.
package app.config;

public final class CacheConfig {
    public static final int CACHE_VERSION = 1;
}
