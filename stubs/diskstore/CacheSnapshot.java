// Stand-in for diskstore.CacheSnapshot, Pangle's (ByteDance) image loader's disk cache (renamed): the streams of one entry; only the members the bundled code calls.
package diskstore;

public class CacheSnapshot {
    public final java.io.InputStream[] streams;
    public CacheSnapshot(java.io.InputStream[] streams) { this.streams = streams; }
}
