/*
 * Wraps an ASN1ApplicationSpecific whose tagClass is 64 and forwards encoding, the constructed
 * flag, length and hash to it. Equality accepts either another TaggedObject or a bare
 * ASN1ApplicationSpecific and compares the inner values, so a wrapper can equal its unwrapped
 * form. DER and DL conversion convert the inner value and rewrap it in the matching
 * application-specific type.
 */
package app.io;

import java.io.IOException;

public abstract class TaggedObject
    extends ASN1Primitive
    implements ASN1Convertible {

    public final ASN1ApplicationSpecific inner;

    public TaggedObject(ASN1ApplicationSpecific inner) {
        // Any other tag class is rejected with IllegalArgumentException, and a null inner fails
        // here with NullPointerException.
        if (64 != inner.tagClass)
            throw new IllegalArgumentException();

        this.inner = inner;
    }

    @Override
    public final boolean asn1Equals(ASN1Primitive other) {
        ASN1ApplicationSpecific otherAS;

        if (other instanceof TaggedObject) {
            otherAS = ((TaggedObject)other).inner;
        }
        else if (other instanceof ASN1ApplicationSpecific) {
            otherAS = (ASN1ApplicationSpecific)other;
        }
        else
            return false;

        return inner.isEqualTo(otherAS);
    }

    @Override
    public final void encode(
        ASN1OutputStream out,
        boolean withTag) throws IOException {
        this.inner.encode(out, withTag);
    }

    @Override
    public final boolean isConstructed() {
        return this.inner.isConstructed();
    }

    @Override
    public final int encodedLength(boolean withTag) {
        return inner.encodedLength(withTag);
    }

    @Override
    public ASN1Primitive toDERObject() {
        return new DERApplicationSpecific((ASN1ApplicationSpecific)
            this.inner.toDERObject());
    }

    @Override
    public ASN1Primitive toDLObject() {
        return new DLApplicationSpecific((ASN1ApplicationSpecific)
            this.inner.toDLObject());
    }

    /**
     * Already a primitive, so it returns itself with no conversion.
     */
    @Override
    public final ASN1Primitive toPrimitive() {
        return this;
    }

    @Override
    public final int hashCode() {
        return this.inner.hashCode();
    }
}
