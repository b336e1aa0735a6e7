// Stand-in for renamed BouncyCastle XMSS key parameters, used by app/util3/AppUtils.kt.
package Le;

public class I_2 {
    public final int height;
    public final Object treeDigest;

    public I_2(int height, Object treeDigest) {
        this.height = height;
        this.treeDigest = treeDigest;
    }
}
