// Stand-in for a renamed BouncyCastle finite field GF(2^m) (its encoded form), used by crypto/cert/extensions/VersionedParams.java.
package M;

public class B_2 {
    private final byte[] encoded;

    public B_2(byte[] encoded) { this.encoded = encoded.clone(); }

    /** A copy of the encoded field. */
    public byte[] A() { return encoded.clone(); }
}
