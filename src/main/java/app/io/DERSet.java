/*
 * Constructed ASN.1 set that writes its elements through writeElements with the fixed value 49.
 * Its length is the sum of each element's tagged encoding.
 */
package app.io;

import java.io.IOException;

public final class DERSet extends ASN1Constructed {
    @Override
    public final void encode(
        ASN1OutputStream out,
        boolean withTag) throws IOException {
        out.writeElements(withTag, 49, elements);
    }

    @Override
    public final int encodedLength(boolean withTag) {
        int contentsLength = 0;

        // Each element is counted with withTag true, whatever withTag the set itself is given.
        for (ASN1Encodable element : elements)
            contentsLength += element
                .toPrimitiveUnchecked().encodedLength(true);

        return ASN1OutputStream.lengthOf(contentsLength, withTag);
    }

    public DERSet(ASN1InputStream parser) {
        super(parser);
    }

    public DERSet(boolean doCanonical, ASN1Encodable[] elements) {
        super(doCanonical, elements);
    }
}
