package app.io;

import java.io.IOException;
import java.util.Arrays;

import text.StringDecoder;
import util.AppContext;

/**
 * Wraps raw bytes as a primitive, never constructed, ASN.1 string. Equality and hashing depend
 * only on the byte content. Encoding writes the bytes under one fixed universal tag, and toString
 * decodes them into text. Ia5String adds nothing to this class but a constructor.
 */
public abstract class AbstractByteString extends ASN1Primitive {
    public final byte[] bytes;

    public AbstractByteString(byte[] bytes) {
        // The array is kept by reference, so later changes the caller makes to it show through in
        // equality, hashing and encoding.
        this.bytes = bytes;
    }

    @Override
    public final int hashCode() {
        return AppContext.hashBytes(this.bytes);
    }

    @Override
    public final boolean isEqualTo(ASN1Primitive other) {
        // Any two AbstractByteString subclasses with equal bytes compare equal.
        if (other instanceof AbstractByteString) {
            return Arrays.equals(this.bytes, ((AbstractByteString) other).bytes);
        }
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        // The size is computed from the byte count and from whether the tag header is included.
        return ASN1OutputStream.lengthOf(this.bytes.length, withTag);
    }

    @Override
    public final void encodeTo(ASN1OutputStream out, boolean withTag) throws IOException {
        // universal tag 22: IA5String
        out.writeEncoded(this.bytes, 22, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final String toString() {
        return StringDecoder.decode(this.bytes);
    }
}
