// Stand-in for MalformedBlockException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package parsing;

public class MalformedBlockException extends RuntimeException {
    public MalformedBlockException() {}
    public MalformedBlockException(String a0) {}
}
