// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): InMemoryRepresentable.
package app.io;

import java.io.IOException;

public interface ASN1Convertible {
    ASN1Primitive toPrimitive() throws IOException;
}
