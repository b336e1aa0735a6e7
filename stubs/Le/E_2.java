// Stand-in for renamed BouncyCastle post-quantum object identifiers, used by app/util3/AppUtils.kt.
package Le;

public final class E_2 {
    /** The algorithm identifiers; set where the identifiers are registered. */
    public static org.bouncycastle.asn1.ASN1ObjectIdentifier A, F, G, H, I;
}
