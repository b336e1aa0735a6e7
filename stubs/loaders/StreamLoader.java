// Stand-in for StreamLoader, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package loaders;

public class StreamLoader implements loading.VakitLoaderThread {
    public StreamLoader() {}
    public StreamLoader(int a0, media.TimeOffset a1, readers.ReaderFactory a2) {}
}
