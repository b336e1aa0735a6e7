// Stand-in for a renamed BouncyCastle permutation (its encoded form), used by crypto/cert/extensions/VersionedParams.java.
package M;

public class D_2 {
    private final byte[] encoded;

    public D_2(byte[] encoded) { this.encoded = encoded.clone(); }

    /** A copy of the encoded permutation. */
    public byte[] A() { return encoded.clone(); }
}
