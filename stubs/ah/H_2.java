// Stand-in for a renamed BouncyCastle XMSS L-tree address builder, used by app/util3/AppUtils.kt.
package ah;

public class H_2 {
    public int C, D, E, F;
    public long B;
}
