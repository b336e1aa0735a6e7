// Stand-in for renamed BouncyCastle PKCS object identifiers, used by app/util3/AppUtils.kt.
package app.pkcs;

public final class PkcsIds {
    /** id-alg-hss-lms-hashsig. */
    public static final org.bouncycastle.asn1.ASN1ObjectIdentifier hashSignature = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.3.17");
}
