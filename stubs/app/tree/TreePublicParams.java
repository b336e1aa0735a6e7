// Stand-in for renamed BouncyCastle XMSS public key parameters, used by app/util3/AppUtils.kt.
package app.tree;

public class TreePublicParams extends app.crypto.Logger2 {
    public byte[] seed, root, encoded;
    public Object treeDigest;
    public Params parameters = new Params();

    public byte[] getEncoded() { return encoded; }

    /** The tree height. */
    public static class Params {
        public int height;
    }
}
