// Stand-in for renamed BouncyCastle object identifiers (BCObjectIdentifiers) that crypto/cert/extensions/OidRegistry.java reads, used by app/util3/AppUtils.kt.
package M2;

public final class A_2 {
    /** The identifiers; set where the identifiers are registered. */
    public static org.bouncycastle.asn1.ASN1ObjectIdentifier A, C, D, E, F, G;
}
