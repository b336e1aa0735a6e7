// Stand-in for a renamed BouncyCastle XMSS L-tree address, used by app/util3/AppUtils.kt.
package ah;

public class I_2 extends T_2 {
    public final int A, D, E, F;
    public final long B;

    public I_2(H_2 b) {
        A = b.C; B = b.B; D = b.D; E = b.E; F = b.F;
    }

    @Override public byte[] A() {
        return java.nio.ByteBuffer.allocate(32).putInt(A).putLong(B).putInt(1).putInt(E).putInt(F).putInt(0).putInt(D).array();
    }
}
