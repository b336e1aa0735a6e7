// Stand-in for renamed BouncyCastle HSS private key parameters, used by app/util3/AppUtils.kt.
package We;

public class C_2 extends Dh.x_2 implements A_2.Encodable {
    public int E;
    public I_2[] G;
    public byte[] encoded;

    @Override public byte[] getEncoded() { return encoded; }
}
