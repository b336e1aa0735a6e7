/*
 * Mutable ASN.1 structure of two integers followed by five byte strings, encoded in field order as
 * a seven-element DER sequence. fromSequence reads the same seven positions back, so an encoded
 * value parses to equal field contents. Null input to fromSequence gives null.
 */
package crypto.cert.extensions;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;

public final class ExtendedParams extends ASN1Object {

    public int primary;
    public int secondary;
    public byte[] keyBytes;
    public byte[] dataBytes;
    public byte[] extraBytes;
    public byte[] attributes;
    public byte[] signature;

    public static ExtendedParams fromSequence(ASN1Primitive primitive) {
        if (primitive != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
            ExtendedParams params = new ExtendedParams();
            // Positions 0 and 1 must be integers that fit in an int, and positions 2 through 6
            // must be octet strings; any other type throws ClassCastException.
            params.primary = ((ASN1Integer) sequence.getObjectAt(0)).intValueExact();
            params.secondary = ((ASN1Integer) sequence.getObjectAt(1)).intValueExact();
            params.keyBytes = ((ASN1OctetString) sequence.getObjectAt(2)).getOctets();
            params.dataBytes = ((ASN1OctetString) sequence.getObjectAt(3)).getOctets();
            params.extraBytes = ((ASN1OctetString) sequence.getObjectAt(4)).getOctets();
            params.attributes = ((ASN1OctetString) sequence.getObjectAt(5)).getOctets();
            params.signature = ((ASN1OctetString) sequence.getObjectAt(6)).getOctets();
            return params;
        } else {
            return null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        // This element order mirrors the positions read in fromSequence, so changing one means
        // changing the other.
        values.add(new ASN1Integer(this.primary));
        values.add(new ASN1Integer(this.secondary));
        values.add(new DEROctetString(this.keyBytes));
        values.add(new DEROctetString(this.dataBytes));
        values.add(new DEROctetString(this.extraBytes));
        values.add(new DEROctetString(this.attributes));
        values.add(new DEROctetString(this.signature));
        return new DERSequence(values);
    }
}
