// Stand-in for params.RequestParams, Pangle's (ByteDance) image loader (renamed): a cache directory and the sizes and switches of its memory and disk caches; only the members the bundled code calls.
package params;

public class RequestParams implements api.CacheSpec {
    /** The settings a request without its own takes; the last loader made sets them. */
    public static api.CacheSpec defaults;
    public final java.io.File file;
    public int size = 8 * 1024 * 1024;
    public long diskSize = 50L * 1024 * 1024;
    public int maxEntries = 32;
    public boolean memoryCacheEnabled = true;
    public boolean diskCacheEnabled = true;
    public RequestParams(java.io.File file) { this.file = file; }
    public static RequestParams of(java.io.File file) { return new RequestParams(file); }
}
