// Stand-in for a renamed BouncyCastle subject public key info, used by app/util3/AppUtils.kt.
package app.pki;

public class KeyInfo {
    public final org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm;
    public final Object publicKey;

    public KeyInfo(org.bouncycastle.asn1.x509.AlgorithmIdentifier algorithm, Object publicKey) {
        this.algorithm = algorithm;
        this.publicKey = publicKey;
    }
}
