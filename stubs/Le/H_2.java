// Stand-in for renamed BouncyCastle SPHINCS key parameters, used by app/util3/AppUtils.kt.
package Le;

public class H_2 {
    public final Object treeDigest;

    public H_2(Object treeDigest) { this.treeDigest = treeDigest; }
}
