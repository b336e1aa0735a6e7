// Stand-in for renamed BouncyCastle XMSS BDS state, used by app/util3/AppUtils.kt.
package ah;

public class B_2 implements java.io.Serializable {
    public int K;
}
