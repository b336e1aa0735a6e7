// Stand-in for a renamed BouncyCastle XMSS L-tree address builder, used by app/util3/AppUtils.kt.
package app.tree;

public class TreeAddressBuilder {
    public int layer, subtree, height, index, keyAndMask;
    public long tree;
}
