package app.io;

/**
 * Adds only a constructor that passes the bytes to BitStringValue, so all of its behaviour is
 * inherited.
 */
public final class ByteArrayValue extends BitStringValue {
    public ByteArrayValue(byte[] bytes) {
        super(bytes);
    }
}
