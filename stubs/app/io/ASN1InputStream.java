// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1EncodableVector: the elements a constructed value is built from.
package app.io;

import java.util.ArrayList;

public class ASN1InputStream {
    public final ArrayList<ASN1Encodable> elements = new ArrayList<>();

    public void add(ASN1Encodable element) {
        elements.add(element);
    }

    public ASN1Encodable[] toArray() {
        return elements.toArray(new ASN1Encodable[0]);
    }
}
