// Stand-in for renamed BouncyCastle post-quantum algorithm-identifier lookups, used by app/util3/AppUtils.kt.
package app.pkiutil;

public final class AlgorithmLookup {
    /** The algorithm identifier registered for each security category or digest. */
    public static final java.util.Map<Object, org.bouncycastle.asn1.x509.AlgorithmIdentifier> IDS = new java.util.HashMap<>();

    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier categoryAlgorithm(int category) { return IDS.get(category); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier treeAlgorithm(Object digest) { return IDS.get(digest); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier digestAlgorithm(Object digest) { return IDS.get(digest); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier messageDigestAlgorithm(Object digest) { return IDS.get(digest); }
}
