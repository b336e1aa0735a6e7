// Stand-in for VakitLoaderThread, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.collect;

public class VakitLoaderThread {
    public static app.collect.ContainerFragment EMPTY;
    public VakitLoaderThread() {}
}
