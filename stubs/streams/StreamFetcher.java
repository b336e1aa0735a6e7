// Stand-in for StreamFetcher, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package streams;

public class StreamFetcher {
    public StreamFetcher() {}
    public StreamFetcher(Object a0) {}
}
