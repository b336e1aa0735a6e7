// Stand-in for resolving.Resolver, an internal of a bundled ad/consent/analytics SDK that no served package holds; only the members the bundled code calls.
package resolving;

public interface Resolver {
    default imagecache.DatabaseProvider getErrors(coil.memory.MemoryCache$Key a0) { return null; }
    default void store(coil.memory.MemoryCache$Key a0, android.graphics.Bitmap a1, java.util.Map a2, int a3) {}
    default void reset() {}
}
