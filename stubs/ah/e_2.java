// Stand-in for renamed BouncyCastle XMSS private key parameters, used by app/util3/AppUtils.kt.
package ah;

public class e_2 extends Dh.x_2 {
    public Params F;
    public Object E;
    public byte[] encoded;

    public byte[] getEncoded() { return encoded; }

    /** The XMSS parameters: tree height B and digest size F. */
    public static class Params {
        public int B, F;
    }
}
