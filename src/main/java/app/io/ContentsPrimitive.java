/*
 * Base for primitive ASN.1 values kept as one raw byte array that is never null. Equality,
 * encoding under the fixed value 25, length and hash all come from that array.
 */
package app.io;

import app.context.AppContext;

import java.io.IOException;
import java.util.Arrays;

public abstract class ContentsPrimitive extends ASN1Primitive {
    /**
     * Stored by reference, not copied.
     */
    public final byte[] contents;

    public ContentsPrimitive(byte[] contents) {
        if (null == contents)
            throw new NullPointerException("'contents' cannot be null");

        this.contents = contents;
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive otherBase) {
        // Any ContentsPrimitive subclass can match, so two different subclasses with equal bytes
        // compare equal.
        if (!(otherBase instanceof ContentsPrimitive))
            return false;

        byte[] other = ((ContentsPrimitive)otherBase).contents;

        return Arrays.equals(this.contents, other);
    }

    @Override
    public final void encode(
        ASN1OutputStream out,
        boolean withTag) throws IOException {
        out.writeEncoded(this.contents,
            25, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return false;
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return ASN1OutputStream.lengthOf(contents.length, withTag);
    }

    @Override
    public final int hashCode() {
        return AppContext.hashBytes(contents);
    }
}
