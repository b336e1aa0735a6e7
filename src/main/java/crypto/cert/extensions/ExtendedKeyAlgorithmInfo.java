/*
 * ASN.1 structure of a version, an integer type and an AlgorithmIdentifier, written as a
 * three-element DER sequence. getInstance returns its argument when it is already this type, null
 * for null, and otherwise parses the argument as a sequence.
 */
package crypto.cert.extensions;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class ExtendedKeyAlgorithmInfo extends ASN1Object {

    public final ASN1Integer version;
    public final int type;
    public final AlgorithmIdentifier extension;

    public ExtendedKeyAlgorithmInfo(int type, AlgorithmIdentifier extension) {
        super();
        // Instances built in code always carry version 0, while the parsing constructor keeps
        // whatever version the sequence holds.
        this.version = new ASN1Integer(0L);
        this.type = type;
        this.extension = extension;
    }

    public ExtendedKeyAlgorithmInfo(ASN1Sequence sequence) {
        super();
        this.version = ASN1Integer.getInstance(sequence.getObjectAt(0));
        // The type is read as an int and written back by toASN1Primitive() as an integer.
        this.type = ASN1Integer.getInstance(sequence.getObjectAt(1)).intValueExact();
        // A sequence shorter than three elements makes getObjectAt fail before the object is
        // complete.
        this.extension = AlgorithmIdentifier.getInstance(sequence.getObjectAt(2));
    }

    public static ExtendedKeyAlgorithmInfo getInstance(ASN1Encodable value) {
        ExtendedKeyAlgorithmInfo result;
        if (value instanceof ExtendedKeyAlgorithmInfo) {
            result = (ExtendedKeyAlgorithmInfo) value;
        } else {
            ExtendedKeyAlgorithmInfo created;
            if (value != null) {
                // ASN1Sequence.getInstance throws IllegalArgumentException when the value cannot
                // be read as a sequence.
                created = new ExtendedKeyAlgorithmInfo(ASN1Sequence.getInstance(value));
                result = created;
            } else {
                created = null;
                result = created;
            }
        }

        return result;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(this.version);
        values.add(new ASN1Integer(this.type));
        values.add(this.extension);
        return new DERSequence(values);
    }
}
