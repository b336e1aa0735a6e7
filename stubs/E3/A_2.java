// Stand-in for renamed BouncyCastle PKCS object identifiers, used by app/util3/AppUtils.kt.
package E3;

public final class A_2 {
    /** The hash-based signature (HSS/LMS) algorithm; set where the identifiers are registered. */
    public static org.bouncycastle.asn1.ASN1ObjectIdentifier A;
}
