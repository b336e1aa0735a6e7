package app.io;

/**
 * Adds only a constructor that forwards its bytes to ByteStringValue, so all of its behaviour is
 * inherited.
 */
public final class OctetString extends ByteStringValue {
    public OctetString(byte[] bytes) {
        super(bytes);
    }
}
