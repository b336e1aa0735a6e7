// Stand-in for renamed BouncyCastle XMSS^MT key parameters, used by app/util3/AppUtils.kt.
package app.pqc;

public class MultiTreeKeyAlgorithmInfo {
    public final int height, layers;
    public final R3.A_2 treeDigest;

    public MultiTreeKeyAlgorithmInfo(int height, int layers, R3.A_2 treeDigest) {
        this.height = height;
        this.layers = layers;
        this.treeDigest = treeDigest;
    }
}
