// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1TaggedObject: a tagged value of one tag class (64 = application).
package app.io;

import java.io.IOException;
import java.util.Arrays;

public class ASN1ApplicationSpecific extends ASN1Primitive {
    public final int tagClass;
    public final int tagNo;
    public final boolean constructed;
    public final byte[] octets;

    public ASN1ApplicationSpecific(int tagClass, int tagNo, boolean constructed, byte[] octets) {
        this.tagClass = tagClass;
        this.tagNo = tagNo;
        this.constructed = constructed;
        this.octets = octets;
    }

    @Override
    public boolean isEqualTo(ASN1Primitive other) {
        if (!(other instanceof ASN1ApplicationSpecific)) return false;
        ASN1ApplicationSpecific o = (ASN1ApplicationSpecific) other;
        return tagClass == o.tagClass && tagNo == o.tagNo && constructed == o.constructed && Arrays.equals(octets, o.octets);
    }

    @Override
    public void encode(ASN1OutputStream out, boolean withTag) throws IOException {
        // Tag class, constructed bit and tag number share one byte here, so tag numbers above 30
        // lack the multi-byte tag form BouncyCastle writes.
        out.writeEncoded(octets, tagClass | (constructed ? 0x20 : 0) | tagNo, withTag);
    }

    @Override
    public boolean isConstructed() {
        return constructed;
    }

    @Override
    public int encodedLength(boolean withTag) {
        return ASN1OutputStream.lengthOf(octets.length, withTag);
    }

    @Override
    public int hashCode() {
        return tagClass ^ tagNo ^ Arrays.hashCode(octets);
    }
}
