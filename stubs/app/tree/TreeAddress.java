// Stand-in for a renamed BouncyCastle XMSS L-tree address, used by app/util3/AppUtils.kt.
package app.tree;

public class TreeAddress extends ah.T_2 {
    public final int layer, subtree, height, index, keyAndMask;
    public final long tree;

    public TreeAddress(TreeAddressBuilder b) {
        layer = b.layer; tree = b.tree; subtree = b.subtree; height = b.height; index = b.index; keyAndMask = b.keyAndMask;
    }

    @Override public byte[] A() {
        return java.nio.ByteBuffer.allocate(32).putInt(layer).putLong(tree).putInt(1).putInt(subtree).putInt(height)
                .putInt(index).putInt(keyAndMask).array();
    }
}
