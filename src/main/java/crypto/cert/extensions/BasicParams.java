/*
 * ASN.1 value made of two integers and key material, encoded as a three-element DER sequence in
 * that order. It is built either from values or by parsing a sequence by position. Because both
 * paths share the same element order, an encoded value parses back to the same fields.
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

public final class BasicParams extends ASN1Object {

    public final int primary;
    public final int secondary;
    public final M.A_2 keyMaterial;

    public BasicParams(int primary, int secondary, M.A_2 keyMaterial) {
        super();
        this.primary = primary;
        this.secondary = secondary;
        this.keyMaterial = new M.A_2(keyMaterial);
    }

    /**
     * Element order is two integers, then the key bytes. It must match toASN1Primitive().
     */
    public BasicParams(ASN1Sequence sequence) {
        super();
        // intValueExact throws ArithmeticException for an integer outside int range, and an
        // element of the wrong type throws ClassCastException, so malformed input fails here.
        final int firstValue = ((ASN1Integer) sequence.getObjectAt(0)).intValueExact();
        this.primary = firstValue;
        final int secondValue = ((ASN1Integer) sequence.getObjectAt(1)).intValueExact();
        this.secondary = secondValue;
        this.keyMaterial = new M.A_2(((ASN1OctetString) sequence.getObjectAt(2)).getOctets());
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(new ASN1Integer(this.primary));
        values.add(new ASN1Integer(this.secondary));
        // The bytes from C() are written as an OCTET STRING, which the parsing constructor reads
        // back with getOctets.
        values.add(new DEROctetString(this.keyMaterial.C()));
        return new DERSequence(values);
    }
}
