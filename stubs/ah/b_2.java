// Stand-in for a renamed BouncyCastle XMSS tree node, used by app/util3/AppUtils.kt.
package ah;

public class b_2 {
    public final int A;
    public final byte[] B;

    public b_2(int height, byte[] value) {
        this.A = height;
        this.B = value;
    }
}
