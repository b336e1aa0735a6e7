// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1Set: a constructed value holding its elements.
package app.io;

import java.io.IOException;
import java.util.Arrays;

public abstract class ASN1Constructed extends ASN1Primitive {
    public final ASN1Encodable[] elements;

    public ASN1Constructed(ASN1InputStream vector) {
        this.elements = vector.toArray();
    }

    /** With doCanonical the elements are put in DER order (by their encodings). */
    public ASN1Constructed(boolean doCanonical, ASN1Encodable[] elements) {
        this.elements = elements.clone();
        if (doCanonical) {
            Arrays.sort(this.elements, (a, b) -> {
                try {
                    byte[] x = a.toPrimitiveUnchecked().getEncoded(), y = b.toPrimitiveUnchecked().getEncoded();
                    for (int i = 0; i < Math.min(x.length, y.length); i++) {
                        if (x[i] != y[i]) return (x[i] & 0xff) - (y[i] & 0xff);
                    }
                    return x.length - y.length;
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    @Override
    public boolean isEqualTo(ASN1Primitive other) {
        return other instanceof ASN1Constructed && Arrays.equals(elements, ((ASN1Constructed) other).elements);
    }

    @Override
    public boolean isConstructed() {
        return true;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(elements);
    }
}
