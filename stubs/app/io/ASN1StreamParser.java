// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): the external-value parser (DERExternalParser's stream): hands back the vector it was given.
package app.io;

import java.io.IOException;

public class ASN1StreamParser {
    public final ASN1InputStream vector;

    public ASN1StreamParser(ASN1InputStream vector) {
        this.vector = vector;
    }

    public ASN1InputStream readObject() throws IOException {
        return vector;
    }
}
