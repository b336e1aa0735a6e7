// Stand-in for renamed BouncyCastle XMSS^MT BDS state map, used by app/util3/AppUtils.kt.
package ah;

public class C_2 implements java.io.Serializable {
    public long B;
}
