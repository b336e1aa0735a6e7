// Stand-in for renamed BouncyCastle post-quantum algorithm-identifier lookups, used by app/util3/AppUtils.kt.
package Cg;

public final class J_2 {
    /** The algorithm identifier registered for each parameter set or digest. */
    public static final java.util.Map<Object, org.bouncycastle.asn1.x509.AlgorithmIdentifier> IDS = new java.util.HashMap<>();

    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier A(Object key) { return IDS.get(key); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier D(Object key) { return IDS.get(key); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier E(Object key) { return IDS.get(key); }
    public static org.bouncycastle.asn1.x509.AlgorithmIdentifier G(Object key) { return IDS.get(key); }
}
