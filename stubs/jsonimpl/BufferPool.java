// Stand-in for kotlinx-serialization-json's per-Json descriptor cache (renamed by the shrinker); nothing reads it.
package jsonimpl;

public class BufferPool {
    public final java.util.Map<Object, Object> cache = new java.util.concurrent.ConcurrentHashMap<>();
}
