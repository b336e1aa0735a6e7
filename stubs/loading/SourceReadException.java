// Stand-in for SourceReadException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public class SourceReadException extends java.io.IOException {
    public static int MARKER;
    public int reason;
    public SourceReadException() {}
}
