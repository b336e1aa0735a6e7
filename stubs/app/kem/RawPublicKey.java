// Stand-in for renamed BouncyCastle NewHope public key parameters, used by app/util3/AppUtils.kt.
package app.kem;

public class RawPublicKey extends app.crypto.Logger2 {
    public byte[] data;
}
