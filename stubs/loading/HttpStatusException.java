// Stand-in for HttpStatusException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package loading;

public class HttpStatusException extends java.io.IOException {
    public int responseCode;
    public HttpStatusException() {}
}
