package app.io;

/**
 * Adds only a constructor, so it inherits equality, hashing and tag 22 encoding from
 * AbstractByteString.
 */
public final class Ia5String extends AbstractByteString {
    public Ia5String(byte[] bytes) {
        super(bytes);
    }
}
