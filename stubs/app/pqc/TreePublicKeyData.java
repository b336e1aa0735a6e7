// Stand-in for a renamed BouncyCastle XMSS public key, used by app/util3/AppUtils.kt.
package app.pqc;

public class TreePublicKeyData {
    public final byte[] seed, root;

    public TreePublicKeyData(byte[] seed, byte[] root) {
        this.seed = seed;
        this.root = root;
    }
}
