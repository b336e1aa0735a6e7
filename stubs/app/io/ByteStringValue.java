// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1OctetString.
package app.io;

public class ByteStringValue extends ContentsPrimitive {
    public ByteStringValue(byte[] bytes) {
        super(bytes);
    }
}
