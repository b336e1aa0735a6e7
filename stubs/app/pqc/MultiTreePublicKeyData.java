// Stand-in for a renamed BouncyCastle XMSS^MT public key, used by app/util3/AppUtils.kt.
package app.pqc;

public class MultiTreePublicKeyData {
    public final byte[] seed, root;

    public MultiTreePublicKeyData(byte[] seed, byte[] root) {
        this.seed = seed;
        this.root = root;
    }
}
