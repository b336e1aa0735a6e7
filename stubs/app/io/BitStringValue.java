// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): DERBitString.
package app.io;

public class BitStringValue extends ContentsPrimitive {
    public BitStringValue(byte[] bytes) {
        super(bytes);
    }
}
