// Stand-in for renamed BouncyCastle post-quantum algorithm-identifier lookups, used by app/util3/AppUtils.kt.
package Cg;

public final class J_2 {
    /** The algorithm identifier registered for each parameter set or digest. */
    public static final java.util.Map<Object, R3.A_2> IDS = new java.util.HashMap<>();

    public static R3.A_2 A(Object key) { return IDS.get(key); }
    public static R3.A_2 D(Object key) { return IDS.get(key); }
    public static R3.A_2 E(Object key) { return IDS.get(key); }
    public static R3.A_2 G(Object key) { return IDS.get(key); }
}
