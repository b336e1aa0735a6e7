// Stand-in for a renamed BouncyCastle subject public key info, used by app/util3/AppUtils.kt.
package app.pki;

public class KeyInfo {
    public final R3.A_2 algorithm;
    public final Object publicKey;

    public KeyInfo(R3.A_2 algorithm, Object publicKey) {
        this.algorithm = algorithm;
        this.publicKey = publicKey;
    }
}
