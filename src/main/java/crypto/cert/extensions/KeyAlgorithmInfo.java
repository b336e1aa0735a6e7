/*
 * ASN.1 pair of a version and an AlgorithmIdentifier, encoded as a two-element DER sequence.
 * Building from an identifier sets version 0, and parsing takes both values from positions 0 and
 * 1. getInstance returns its argument when it is already this type, null for null, and otherwise
 * parses the argument as a sequence.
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

public final class KeyAlgorithmInfo extends ASN1Object {

    public final ASN1Integer version;
    public final AlgorithmIdentifier extension;

    public KeyAlgorithmInfo(ASN1Sequence sequence) {
        super();
        version = ASN1Integer.getInstance(sequence.getObjectAt(0));
        extension = AlgorithmIdentifier.getInstance(sequence.getObjectAt(1));
    }

    public KeyAlgorithmInfo(AlgorithmIdentifier extension) {
        super();
        version = new ASN1Integer(0L);
        this.extension = extension;
    }

    public static final KeyAlgorithmInfo getInstance(ASN1Encodable value) {
        KeyAlgorithmInfo result;
        if (value instanceof KeyAlgorithmInfo) {
            result = (KeyAlgorithmInfo) value;
        } else {
            // A value that is neither this type nor readable as a sequence makes
            // ASN1Sequence.getInstance throw IllegalArgumentException.
            result = value != null ? new KeyAlgorithmInfo(ASN1Sequence.getInstance(value)) : null;
        }

        return result;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(version);
        values.add(extension);
        return new DERSequence(values);
    }
}
