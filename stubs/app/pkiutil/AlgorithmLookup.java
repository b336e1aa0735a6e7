// Stand-in for renamed BouncyCastle post-quantum algorithm-identifier lookups, used by app/util3/AppUtils.kt.
package app.pkiutil;

public final class AlgorithmLookup {
    /** The algorithm identifier registered for each security category or digest. */
    public static final java.util.Map<Object, R3.A_2> IDS = new java.util.HashMap<>();

    public static R3.A_2 categoryAlgorithm(int category) { return IDS.get(category); }
    public static R3.A_2 treeAlgorithm(Object digest) { return IDS.get(digest); }
    public static R3.A_2 digestAlgorithm(Object digest) { return IDS.get(digest); }
    public static R3.A_2 messageDigestAlgorithm(Object digest) { return IDS.get(digest); }
}
