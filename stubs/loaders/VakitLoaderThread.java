// Stand-in for VakitLoaderThread, a kotlin-reflect internal (bundled library copy, renamed); only the members the bundled code calls.
package loaders;

public class VakitLoaderThread {
    public VakitLoaderThread() {}
    public static loaders.ClassifierSource createSource(Object a0, names.ClassIdHolder a1) { return null; }
}
