// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): a concrete IA5-style string (the encoding of its superclass).
package app.io;

public class ByteStringImpl extends AbstractByteString {
    public ByteStringImpl(byte[] bytes) {
        super(bytes);
    }
}
