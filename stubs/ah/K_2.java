// Stand-in for a renamed BouncyCastle XMSS hash-tree address builder, used by app/util3/AppUtils.kt.
package ah;

public class K_2 {
    public int C, D, E, F, G;
    public long B;
}
