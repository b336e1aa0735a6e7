// Stand-in for ReaderFactory, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package readers;

public class ReaderFactory {
    public ReaderFactory() {}
    public ReaderFactory(int a0, Object a1) {}
}
