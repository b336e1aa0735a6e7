// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): DLExternal: an EXTERNAL value (tag 0x28) made from a vector.
package app.io;

public class ASN1PrimitiveWrapper extends ASN1Constructed {
    public ASN1PrimitiveWrapper(ASN1InputStream vector) {
        super(vector);
    }

    @Override
    public void encode(ASN1OutputStream out, boolean withTag) throws java.io.IOException {
        out.writeElements(withTag, 0x28, elements);
    }

    @Override
    public int encodedLength(boolean withTag) {
        int length = 0;
        for (ASN1Encodable element : elements) length += element.toPrimitiveUnchecked().encodedLength(true);
        return ASN1OutputStream.lengthOf(length, withTag);
    }
}
