// Stand-in for ApkFormatException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package apksig;

public class ApkFormatException extends RuntimeException {
    public ApkFormatException() {}
    public ApkFormatException(String a0) {}
}
