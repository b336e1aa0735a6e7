/*
 * ASN.1 structure of two integers, three byte strings and an AlgorithmIdentifier, encoded as a
 * six-element DER sequence in field order. It is built either from typed blocks, whose bytes are
 * read out at construction, or by fromSequence. The no-argument constructor serves fromSequence,
 * which then fills the public fields one by one.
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
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class VersionedParams extends ASN1Object {

    public int primary;
    public int secondary;
    public byte[] keyBytes;
    public byte[] dataBytes;
    public byte[] extraBytes;
    public AlgorithmIdentifier attributes;

    public VersionedParams() {
        super();
    }

    public VersionedParams(int primary, int secondary, M.B_2 keyBlock, M.E_2 dataBlock, M.D_2 extraBlock, AlgorithmIdentifier attributes) {
        super();
        this.primary = primary;
        this.secondary = secondary;
        // The bytes are read through the blocks' A, E and A accessors, and from then on the fields
        // hold those arrays rather than the blocks.
        keyBytes = keyBlock.A();
        dataBytes = dataBlock.E();
        extraBytes = extraBlock.A();
        this.attributes = attributes;
    }

    /**
     * Reads six elements by position: two integers, three byte strings, then the attributes. Null
     * input gives null. The order must match toASN1Primitive().
     */
    public static VersionedParams fromSequence(ASN1Primitive primitive) {
        if (primitive != null) {
            ASN1Sequence sequence = ASN1Sequence.getInstance(primitive);
            VersionedParams params = new VersionedParams();
            // intValueExact throws ArithmeticException when an integer does not fit in an int.
            params.primary = ((ASN1Integer) sequence.getObjectAt(0)).intValueExact();
            params.secondary = ((ASN1Integer) sequence.getObjectAt(1)).intValueExact();
            params.keyBytes = ((ASN1OctetString) sequence.getObjectAt(2)).getOctets();
            params.dataBytes = ((ASN1OctetString) sequence.getObjectAt(3)).getOctets();
            params.extraBytes = ((ASN1OctetString) sequence.getObjectAt(4)).getOctets();
            // AlgorithmIdentifier.getInstance accepts either an identifier object or its sequence
            // encoding at position 5.
            params.attributes = AlgorithmIdentifier.getInstance(sequence.getObjectAt(5));
            return params;
        } else {
            return null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(new ASN1Integer(this.primary));
        values.add(new ASN1Integer(this.secondary));
        values.add(new DEROctetString(this.keyBytes));
        values.add(new DEROctetString(this.dataBytes));
        values.add(new DEROctetString(this.extraBytes));
        // attributes is added as it is, while the byte fields are each wrapped in a
        // DEROctetString.
        values.add(this.attributes);
        return new DERSequence(values);
    }

}
