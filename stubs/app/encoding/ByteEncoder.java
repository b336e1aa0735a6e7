// Stand-in for ByteEncoder, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.encoding;

public interface ByteEncoder {
    default Object apply(Object a0) { return null; }
}
