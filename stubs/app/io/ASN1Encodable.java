// Stand-in for BouncyCastle ASN.1 (renamed by the shrinker; not served for the app): ASN1Encodable.
package app.io;

public interface ASN1Encodable {
    ASN1Primitive toPrimitiveUnchecked();
}
