// Stand-in for CertificateEntry, an internal class of the bundled ad/analytics SDKs (renamed by the shrinker); no ad or report reaches a network; only the members the bundled code calls.
package apksig;

public class CertificateEntry {
    public CertificateEntry() {}
    public CertificateEntry(String a0, byte[] a1) {}
}
