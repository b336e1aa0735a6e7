// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1Primitive; the copies name its methods two ways (encode/encodeTo, asn1Equals/isEqualTo), so both are here.
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ASN1Primitive implements ASN1Encodable {
    public ASN1Primitive toPrimitiveUnchecked() {
        return this;
    }

    public boolean asn1Equals(ASN1Primitive other) {
        return isEqualTo(other);
    }

    public boolean isEqualTo(ASN1Primitive other) {
        return this == other;
    }

    public void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        encodeTo(out, withTag);
    }

    /**
     * Empty here, so getEncoded yields no bytes unless encode is overridden; BouncyCastle types
     * always encode themselves.
     */
    public void encodeTo(ASN1OutputStream out, boolean withTag) throws IOException {
    }

    public abstract int encodedLength(boolean withTag);

    public abstract boolean isConstructed();

    public ASN1Primitive toDERObject() {
        return this;
    }

    public ASN1Primitive toDLObject() {
        return this;
    }

    public byte[] getEncoded() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        encode(new ASN1OutputStream(bytes), true);
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof ASN1Primitive && asn1Equals((ASN1Primitive) other));
    }

    @Override
    public int hashCode() {
        // Identity hash here; BouncyCastle hashes by value.
        return System.identityHashCode(this);
    }
}
