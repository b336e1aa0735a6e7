// Stand-in for renamed BouncyCastle XMSS^MT public key parameters, used by app/util3/AppUtils.kt.
package app.tree;

public class MultiTreePublicParams extends app.crypto.Logger2 {
    public byte[] seed, root, encoded;
    public Object treeDigest;
    public Params parameters = new Params();

    public byte[] encoded() { return encoded; }

    /** The total height and the layer count. */
    public static class Params {
        public int height, layers;
    }
}
