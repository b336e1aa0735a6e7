// Stand-in for a renamed BouncyCastle polynomial over GF(2^m) (its encoded form), used by crypto/cert/extensions/VersionedParams.java.
package M;

public class E_2 {
    private final byte[] encoded;

    public E_2(byte[] encoded) { this.encoded = encoded.clone(); }

    /** A copy of the encoded polynomial. */
    public byte[] E() { return encoded.clone(); }
}
