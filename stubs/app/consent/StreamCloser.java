// Stand-in for StreamCloser, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.consent;

public class StreamCloser {
    public StreamCloser() {}
    public static void closeFinally(Object a0, Object a1) {}
}
