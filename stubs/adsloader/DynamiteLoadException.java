// Stand-in for DynamiteLoadException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package adsloader;

public class DynamiteLoadException extends RuntimeException {
    public DynamiteLoadException() {}
    public DynamiteLoadException(Exception a0) {}
}
