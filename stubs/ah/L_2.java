// Stand-in for a renamed BouncyCastle XMSS hash-tree address, used by app/util3/AppUtils.kt.
package ah;

public class L_2 extends T_2 {
    public final int A, D, E, F, G;
    public final long B;

    public L_2(K_2 b) {
        A = b.C; B = b.B; D = b.D; E = b.E; F = b.F; G = b.G;
    }

    @Override public byte[] A() {
        return java.nio.ByteBuffer.allocate(32).putInt(A).putLong(B).putInt(2).putInt(E).putInt(F).putInt(G).putInt(D).array();
    }
}
