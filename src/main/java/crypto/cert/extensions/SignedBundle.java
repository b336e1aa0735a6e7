/*
 * Mutable ASN.1 structure written by toASN1Primitive as one DER sequence. It holds the version, or
 * the algorithm when version is null, then the serial. After these come three nested sequences
 * holding the certs, the crls and the single signature.
 */
package crypto.cert.extensions;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1EncodableVector;

public final class SignedBundle extends ASN1Object  {

    public ASN1Integer version;
    public ASN1ObjectIdentifier algorithm;
    public ASN1Integer serial;
    public byte[][] certs;
    public byte[][] crls;
    public byte[] signature;

    public SignedBundle() {
        super();
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        final ASN1EncodableVector values = new ASN1EncodableVector();
        values.add(version != null ? version : algorithm);
        values.add(serial);
        ASN1EncodableVector group = new ASN1EncodableVector();

        int index;
        for (index = 0; index < this.certs.length; ++index) {
            group.add(new DEROctetString(this.certs[index]));
        }

        values.add(new DERSequence(group));
        // index is reused by the second loop, and a fresh vector keeps the crls apart from the
        // certs.
        group = new ASN1EncodableVector();

        for (index = 0; index < this.crls.length; ++index) {
            group.add(new DEROctetString(this.crls[index]));
        }

        values.add(new DERSequence(group));
        group = new ASN1EncodableVector();
        // The signature is wrapped in a one-element sequence, matching the shape of the two array
        // groups.
        group.add(new DEROctetString(this.signature));
        values.add(new DERSequence(group));
        return new DERSequence(values);
    }
}
