// Stand-in for a renamed BouncyCastle ASN.1 octet string, used by crypto/cert/extensions.
package A2;

public abstract class V0_2 extends d1_2 {
    /** The octets. */
    public final byte[] A;

    protected V0_2(byte[] octets) { this.A = octets; }
}
