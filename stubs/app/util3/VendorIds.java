// Stand-in for renamed BouncyCastle vendor object identifiers for the XMSS key formats, used by app/util3/AppUtils.kt.
package app.util3;

public final class VendorIds {
    /** The identifiers; set where the identifiers are registered. */
    public static org.bouncycastle.asn1.ASN1ObjectIdentifier tree, multiTree;
}
