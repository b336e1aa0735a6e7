// Stand-in for renamed BouncyCastle XMSS^MT private key parameters, used by app/util3/AppUtils.kt.
package ah;

public class Y_2 extends Dh.x_2 {
    public Params F;
    public Object E;
    public byte[] encoded;

    public byte[] getEncoded() { return encoded; }

    /** The XMSS^MT parameters: height C, layers D and the per-layer XMSS parameters B. */
    public static class Params {
        public int C, D;
        public e_2.Params B;
    }
}
