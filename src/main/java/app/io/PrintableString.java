package app.io;

import java.io.IOException;
import java.util.Arrays;

import text.StringDecoder;
import util.AppContext;

/**
 * Wraps raw bytes as a primitive, never constructed, ASN.1 string encoded under a fixed universal
 * tag. Equality and hashing depend only on the byte content, and toString decodes the bytes into
 * text. Its fields and methods match AbstractByteString apart from the tag and the type used in
 * the equality check.
 */
public abstract class PrintableString extends ASN1Primitive {
    public final byte[] bytes;

    public PrintableString(byte[] bytes) {
        // The array is stored without a copy, so later changes the caller makes to it alter this
        // value.
        this.bytes = bytes;
    }

    @Override
    public final int hashCode() {
        return AppContext.hashBytes(this.bytes);
    }

    @Override
    public final boolean isEqualTo(ASN1Primitive other) {
        // Only other PrintableString instances can compare equal; an AbstractByteString with the
        // same bytes does not.
        if (other instanceof PrintableString) {
            return Arrays.equals(this.bytes, ((PrintableString) other).bytes);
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
        // universal tag 19: PrintableString
        out.writeEncoded(this.bytes, 19, withTag);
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
