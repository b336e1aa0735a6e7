// Stand-in for a renamed BouncyCastle WOTS+ public key, used by app/util3/AppUtils.kt.
package app.tree;

public class ChainPublicKey {
    public byte[][] chains;
}
