// Stand-in for renamed BouncyCastle LMS private key parameters, used by app/util3/AppUtils.kt.
package We;

public class I_2 extends Dh.x_2 implements A_2.Encodable {
    public byte[] encoded;
    public Object publicKey;

    @Override public byte[] getEncoded() { return encoded; }
    /** The public key. */
    public Object r() { return publicKey; }
}
