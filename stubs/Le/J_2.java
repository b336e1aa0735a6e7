// Stand-in for renamed BouncyCastle XMSS^MT key parameters, used by app/util3/AppUtils.kt.
package Le;

public class J_2 {
    public final int height, layers;
    public final Object treeDigest;

    public J_2(int height, int layers, Object treeDigest) {
        this.height = height;
        this.layers = layers;
        this.treeDigest = treeDigest;
    }
}
