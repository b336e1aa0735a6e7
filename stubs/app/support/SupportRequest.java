// Stand-in for SupportRequest, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package app.support;

public class SupportRequest {
    public SupportRequest() {}
    public SupportRequest(java.security.MessageDigest a0) {}
}
