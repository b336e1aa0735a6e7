// Stand-in for CertificateReadException, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package apksig;

public class CertificateReadException extends RuntimeException {
    public CertificateReadException() {}
    public CertificateReadException(String a0) { super(a0); }
}
