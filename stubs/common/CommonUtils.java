// Stand-in for CommonUtils, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package common;

public class CommonUtils {
    public CommonUtils() {}
    public static java.nio.ByteBuffer getLengthPrefixedSlice(java.nio.ByteBuffer a0) { return null; }
    public static reactive.ReactiveStream lazyOf(reactive.ReactiveMode a0, Object a1) { return null; }
}
