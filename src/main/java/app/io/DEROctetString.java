/*
 * Concrete ContentsPrimitive with no behaviour of its own; all encoding, equality and hashing come
 * from the base class.
 */
package app.io;

public final class DEROctetString extends ContentsPrimitive {
    public DEROctetString(byte[] contents) {
        super(contents);
    }
}
