// Stand-in for keycache.WeakCache, Pangle's (ByteDance) image loader (renamed): the cache keys made so far, by their source text; only the members the bundled code calls.
package keycache;

public class WeakCache {
    public java.util.WeakHashMap entries;
}
